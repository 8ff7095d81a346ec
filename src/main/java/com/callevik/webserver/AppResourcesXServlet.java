/*
 * Serves files packaged under the app_resources asset folder over HTTP. doGet strips the leading
 * slash from the request's path info and sets the content type from the servlet context's MIME
 * mapping. It then copies the asset to the response through Utils.stream. A missing asset is
 * logged, and its FileNotFoundException is rethrown to the servlet container.
 */
package com.callevik.webserver;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.callevik.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AppResourcesXServlet extends HttpServlet {

    private Context context;

    public AppResourcesXServlet(Context context) {
        this.context = context;
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {

        AssetManager assetManager = context.getAssets();
        InputStream input = null;

        // Only the first slash is removed, so nested paths stay intact. Example: path info
        // "/img/logo.png" becomes "img/logo.png" and opens app_resources/img/logo.png.
        String resource = req.getPathInfo().replaceFirst("/", "");

        // Set before the body, which Utils.stream flushes and so commits the headers.
        String mime = getServletContext().getMimeType(resource);

        resp.setContentType(mime);
        resp.setStatus(200);

        try {
            input = assetManager.open("app_resources/"+resource);
            OutputStream out = resp.getOutputStream();
            Utils.stream(input, out, 0L,null);
        } catch (FileNotFoundException exc) {
            Log.e("ERR","error reading favicon",exc);
            throw exc;
        }
    }

}
