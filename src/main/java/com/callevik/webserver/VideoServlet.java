package com.callevik.webserver;

import android.content.Context;

import com.callevik.MediaManager;
import com.callevik.R;
import com.callevik.ServiceManager;
import com.callevik.TabManager;
import com.callevik.Utils;
import com.callevik.gallery.MediaInfo;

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
		String ids = request.getRequestURI().split("/")[1];
		returnFullresVideo(ids, response);
	}
	
	public void returnFullresVideo(String ids, HttpServletResponse response) throws FileNotFoundException, IOException {

		ServiceManager.SINGLETON.startLoad();
		MediaInfo element = MediaManager.SINGLETON.getPathFile(ids);
	    if(element.getPath() != null) {
	    	String mimetype = getServletContext().getMimeType(element.getPath());
	    	response.setContentType(mimetype);
	    	response.setStatus(HttpServletResponse.SC_OK);
	    	File file = new File(element.getPath());
	    	response.setContentLength((int) file.length());
			Utils.stream(new FileInputStream(element.getPath()), response.getOutputStream());
	    }
	    TabManager.SINGLETON.nextSendToDevice();
	    ServiceManager.SINGLETON.stopLoad(context);
	    Utils.PlaySound(context);
	    Utils.displayToastMessage(context, context.getString(R.string.transfer_successfully_title));
	}
}
