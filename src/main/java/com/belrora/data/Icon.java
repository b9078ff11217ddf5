/*
 * Carries one answer between the icons table and the sync. DataStore builds full icons through the
 * package-private constructor. The public no-argument constructor gives an Icon with a null id,
 * which isValid reports as false and setId can fill in.
 */
package com.belrora.data;

/**
 * One song's answer as the server takes it: the song (icon) id, the answer given, how many tries it took and
 * whether the player jumped it.
 */
public class Icon {
	private Integer id;
	private String answer;
	private Integer tries;
	private String jump;

	public Icon() {
	}

	Icon(Integer id, String answer, Integer tries, String jump) {
		this.id = id;
		this.answer = answer;
		this.tries = tries;
		this.jump = jump;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAnswer() {
		return answer;
	}

	public Integer getTries() {
		return tries;
	}

	public String getJump() {
		return jump;
	}

	public boolean isValid() {
		return id != null;
	}

	@Override
	public String toString() {
		return "Icon[id=" + id + ", answer=" + answer + ", tries=" + tries + ", jump=" + jump + "]";
	}
}
