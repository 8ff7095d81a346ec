/*
 * Serves one video file for a GET request, keyed by the first segment of the request path. A load
 * indicator is started around the transfer and stopped even on failure. After a file streams out,
 * the tab moves to its next send and the user gets a sound and a toast.
 */
package com.callevik.webserver;

import android.content.Context;

import com.callevik.MediaManager;
import com.callevik.R;
import com.callevik.ServiceManager;
import com.callevik.TabManager;
import com.callevik.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")

public class VideoServlet extends HttpServlet {
	private Context context;
	public VideoServlet(Context context) {
		this.context = context;
	}
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Splitting "/42/x" gives ["", "42", "x"], so index 1 is the first path segment, here
		// "42".
		String ids = request.getRequestURI().split("/")[1];
		returnFullresVideo(ids, response);
	}
	
	public void returnFullresVideo(String ids, HttpServletResponse response) throws FileNotFoundException, IOException {

		// Paired with stopLoad in the finally block, so the load state ends even if lookup or
		// streaming throws.
		ServiceManager.SINGLETON.startLoad();
		try {
			String path = MediaManager.SINGLETON.getPathFile(ids);
			// When no path is found for the id, nothing is written to the response.
			if(path != null) {
				// The MIME type is looked up from the file name through the servlet context.
				String mimetype = getServletContext().getMimeType(path);
				response.setContentType(mimetype);
				response.setStatus(HttpServletResponse.SC_OK);
				File file = new File(path);
				response.setContentLength((int) file.length());
				try (FileInputStream in = new FileInputStream(path)) {
					Utils.stream(in, response.getOutputStream(), file.length(), null);
				}
				// Reached only after the stream copy returns without an exception, so the sound
				// and toast mark a completed transfer.
				TabManager.SINGLETON.nextSendToDevice();
				Utils.playSound(context);
				Utils.displayToastMessage(context, context.getString(R.string.transfer_successfully_title));
			}
		} finally {
			ServiceManager.SINGLETON.stopLoad();
		}
	}
}
