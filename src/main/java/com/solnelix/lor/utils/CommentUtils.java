/*
 * Sends the given id through ApiRequests.recordMusic with a handler that only logs the reply.
 */
package com.solnelix.lor.utils;

import com.solnelix.lor.dao.ApiRequests;

public class CommentUtils {
	
	public static void requestComments(String commentId) {
		ApiRequests.recordMusic(commentId, new CommentResponseHandler());
	}
	
}
