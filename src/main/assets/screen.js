// Shared by every screen's page: labels each element that names a term with that term's text from the bridge,
// and plays the menu sound on each button press.
document.querySelectorAll('[data-term]').forEach(function (e) { e.textContent = Android.getTerm(e.dataset.term); });
document.querySelectorAll('button').forEach(function (b) { b.addEventListener('click', function () { Android.optionPress(); }); });
