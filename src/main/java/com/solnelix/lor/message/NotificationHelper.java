/*
 * Posts a notification with the app logo, using the message as both ticker and title. All three
 * methods build the same notification; they differ only in the order of builder calls, which does
 * not change the result. The notification is cancelled when tapped. Posting with an id that is
 * already showing replaces that notification instead of adding a new one.
 */
package com.solnelix.lor.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.solnelix.lor.R;

public class NotificationHelper {

	public static void showNotification(Context context,int notificationId,String message){
		NotificationManager mNotificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The pending intent wraps an Intent that names no component. FLAG_CANCEL_CURRENT cancels
		// any earlier pending intent that matches it with request code 0 before this one is
		// created.
		PendingIntent pendingIntent =
		        PendingIntent.getActivity(context, 0,
		        new Intent(), 
		        PendingIntent.FLAG_CANCEL_CURRENT);
		// setAutoCancel(true) removes the notification as soon as the user taps it.
		Notification notify2=new NotificationCompat.Builder(context)
		    .setSmallIcon(R.drawable.logo)
		    .setTicker(message)
		    .setContentTitle(message)
		    .setContentIntent(pendingIntent)
		    .setAutoCancel(true)
		    .build();
		// notificationId picks the slot: reusing an id updates the notification shown there.
		mNotificationManager.notify(notificationId,notify2);
	}
	
	public static void showDismissibleNotification(Context context,int notificationId,String message){
		NotificationManager mNotificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent pendingIntent =
		        PendingIntent.getActivity(context, 0,
		        new Intent(), 
		        PendingIntent.FLAG_CANCEL_CURRENT);
		Notification notify2=new NotificationCompat.Builder(context)
		    .setSmallIcon(R.drawable.logo)
		    .setTicker(message)
		    .setContentTitle(message)
		    .setAutoCancel(true)
		    .setContentIntent(pendingIntent)
		    .build();
		mNotificationManager.notify(notificationId,notify2);
	}
	
	public static void showDismissibleNotificationAlt(Context context,int notificationId,String message){
		NotificationManager mNotificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	PendingIntent pendingIntent =
	        PendingIntent.getActivity(context, 0,
	        new Intent(), 
	        PendingIntent.FLAG_CANCEL_CURRENT);
	Notification notify2=new NotificationCompat.Builder(context)
	    .setSmallIcon(R.drawable.logo)
	    .setTicker(message)
	    .setContentTitle(message)
	    .setAutoCancel(true)
	    .setContentIntent(pendingIntent)
	    .build();
	mNotificationManager.notify(notificationId,notify2);
	}

}
