/*
 * Loads a Facebook profile picture with an on-disk cache. doInBackground decodes the cached file
 * when one exists and otherwise downloads the image from the Graph picture endpoint. onPostExecute
 * writes a fresh download to the cache, then hands the bitmap and file to the listener. The
 * listener is never called when no bitmap was obtained.
 */
package com.belrora.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ProfilePictureTask extends AsyncTask<Void, Integer, Bitmap> {
	private String url = "";
	private String filePath = "";
	private PictureLoadListener listener;
	
	/**
	 * The Graph base comes from the belrora.graph system property, with the public endpoint as
	 * default. The cache name joins uid and type, so uid "42" with type "large" maps to
	 * "42large.png" in the app's external files directory.
	 */
	public ProfilePictureTask(Context context, String uid, PictureLoadListener listener, String type) {
		this.url = System.getProperty("belrora.graph", "https://graph.facebook.com")+"/"+uid+"/picture?type="+type;
		this.filePath = context.getExternalFilesDir(null) + File.separator + uid + type +".png";
		this.listener = listener;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		Bitmap bitmap = null;
		
		File file = new File(filePath);
		if (file.isFile()){
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			Log.v("examplegames.fbgetprofilepicture", "returning presaved image: "+this.filePath);
		}else{
			try {
				Log.v("examplegames.fbgetprofilepicture", "getting url: "+this.url);
		        URL uri = new URL(this.url);
		        
		        HttpClient httpClient = new DefaultHttpClient();
		        HttpResponse httpResponse = httpClient.execute(new HttpGet(uri.toURI()));
		        
		        // Buffering the whole body in memory lets the connection manager shut down before
		        // the bitmap is decoded from it.
		        HttpEntity entity = new BufferedHttpEntity(httpResponse.getEntity());
		        httpClient.getConnectionManager().shutdown();
		        return BitmapFactory.decodeStream(entity.getContent());
		    } catch (MalformedURLException e) {
		    	Log.e("examplegames.downloadfbpicture", e.toString());
		    } catch (IOException e) {
		    	Log.e("examplegames.downloadfbpicture", e.toString());
			} catch (URISyntaxException e) {
				Log.e("examplegames.downloadfbpicture", e.toString());
			}
		}
		
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		
		if (bitmap == null){
			Log.v("examplegames.downloadfbpicture", "no image to write...");
		}else{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();		
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			
			File file = new File(this.filePath);
			try {
				// Writes only when no cache file exists, so a bitmap read from cache is not
				// rewritten. The bytes are JPEG at quality 100, whatever the extension.
				if (!file.isFile()){
					file.createNewFile();
					
					Log.v("examplegames.downloadfbpicture", "writing...");
					
					FileOutputStream fos = new FileOutputStream(file);
					try {
						fos.write(baos.toByteArray());
					} finally {
						fos.close();
					}
					Log.v("examplegames.downloadfbpicture", "image saved");
				}
			}catch (IOException e){
				Log.e("examplegames.downloadfbpicture", e.toString());
				// Deleting a partly written file makes the next load download again instead of
				// decoding a broken cache.
				file.delete();
			}
			
			if (this.listener != null){
				this.listener.onPictureLoaded(bitmap, file);
			}
		}
		
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
	}
}
