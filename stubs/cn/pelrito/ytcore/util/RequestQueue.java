// Stand-in for the ytcore sign-in library's Volley clone: RequestQueue runs each added request on a background thread.
package cn.pelrito.ytcore.util;

public class RequestQueue {
	public Request add(final Request request) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				request.perform();
			}
		}, "ytcore-request");
		thread.setDaemon(true);
		thread.start();
		return request;
	}
}
