/*
 * Jetty handler with an empty handle method: it never calls setHandled on baseRequest and writes
 * nothing to the response.
 */
package com.callevik.webserver;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

/**
 * Handler that leaves every request untouched.
 */
public class RequestHandler extends AbstractHandler {

	
	@Override
	public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		
	}
}
