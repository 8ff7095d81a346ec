// The page's calls: album choice, album creation, the upgrade request, the uploader and a plain lightbox.
function handleAlbumSelectionChanged() {
  var s = document.getElementById('albumSelector');
  var r = new XMLHttpRequest();
  r.open('GET', '/assetman/album_selection_changed/' + encodeURIComponent(s.value));
  r.send();
}
function handleCreateNewAlbum() {
  return document.getElementById('newAlbumName').value.trim() !== '';
}
function sendXRequestDialogLite() {
  var r = new XMLHttpRequest();
  r.open('GET', '/api/upgrade');
  r.send();
}
// The phone takes one part named "file" per request: each chosen file is posted on its own.
// The lite uploader (free users) sends the first file only.
function uploadFiles(form) {
  var files = Array.prototype.slice.call(form.file.files);
  if (form.id === 'uploader_lite') files = files.slice(0, 1);
  var status = document.getElementById('uploadStatus');
  files.reduce(function (p, f) {
    return p.then(function () {
      var d = new FormData();
      d.append('file', f, f.name);
      return fetch(form.action, { method: 'POST', body: d }).then(function (r) {
        status.textContent = (r.ok ? 'Uploaded ' : 'Failed ') + f.name;
      });
    });
  }, Promise.resolve()).then(function () { location.reload(); });
  return false;
}
document.addEventListener('click', function (e) {
  var a = e.target.closest && e.target.closest('a[rel^="lightbox"]');
  var box = document.getElementById('lightbox');
  if (box) { box.remove(); e.preventDefault(); return; }
  if (!a) return;
  e.preventDefault();
  box = document.createElement('div');
  box.id = 'lightbox';
  box.innerHTML = '<img src="' + a.getAttribute('href') + '">';
  document.body.appendChild(box);
});
