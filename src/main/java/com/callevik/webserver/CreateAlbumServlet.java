/*
 * Handles a form post that names a new upload album. doPost checks the newAlbumName parameter,
 * builds a MediaFolder from it and stores that as MediaManager's selected upload album. It then
 * replies with an HTML page that refreshes at once to CreatingAlbum.html. A missing, empty or
 * path-like name gets a 400 error instead.
 */
package com.callevik.webserver;

import android.content.Context;

import com.callevik.MediaManager;
import com.callevik.R;
import com.callevik.Utils;
import com.callevik.gallery.MediaFolder;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CreateAlbumServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Held weakly so the servlet does not keep the Context from being garbage-collected.
	 */
	private final WeakReference<Context> context;

	public CreateAlbumServlet(Context context) {
		super();
		this.context = new WeakReference<Context>(context);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {

		String albumName = req.getParameter("newAlbumName");
		PrintWriter out;
		if ((albumName == null) || (albumName.equals(""))) {
			// Uses the localized message while the Context is still reachable, and a fixed English
			// message otherwise.
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, context.get() != null ? context.get().getString(R.string.ls_album_servlet_album_name_required) : "newAlbumName required");
		} else {
			// Trimming comes after the empty check, so an all-space name passes that check, trims
			// to empty, and is rejected below as invalid.
			albumName = albumName.trim();
			if (!isSingleFolderName(albumName)) {
				resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "newAlbumName invalid");
				return;
			}
			MediaFolder val = Utils.getDefaultArchiveDir(albumName);

			MediaManager.SINGLETON.setSelectedUploadAlbum(val);

			out = resp.getWriter();
			StringBuilder buffer = new StringBuilder();
			buffer.append("<html>");
			buffer.append("<head>");
			buffer.append("<title>Redirect</title>");
			buffer.append("<meta http-equiv=\"Refresh\" content=\"0;URL=/app_resources_x/CreatingAlbum.html" + "\" />");
			buffer.append("</head>");
			buffer.append("<body>");
			buffer.append("</body>");
			buffer.append("</html>");
			out.println(buffer.toString());
			out.close();
			resp.setStatus(HttpServletResponse.SC_OK);

		}

	}

	/**
	 * Accepts only a single path segment. It rejects an empty name, "." and "..", any slash,
	 * backslash or NUL, and any name that File.getName would change. Example: "a/b" fails on the
	 * slash, while "Trip 2" passes.
	 */
	private static boolean isSingleFolderName(String name) {
		return !name.isEmpty() && !name.equals(".") && !name.equals("..")
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0
				&& name.equals(new File(name).getName());
	}
}
