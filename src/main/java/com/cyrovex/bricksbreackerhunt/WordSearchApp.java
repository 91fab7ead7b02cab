package com.cyrovex.bricksbreackerhunt;

import android.app.Application;
import android.content.Context;

import app.notify.CustomKeyReceivedHandler;
import app.notify.NotificationOpenedHandler;
import c.d.Qa;

/**
 * Application subclass that sets up notification handlers and a process-wide uncaught exception
 * handler before any activity starts.
 */
public class WordSearchApp extends Application {

	public static Context appContext;
	
	@Override
	public void onCreate() {
		super.onCreate();
		androidx.multidex.MultiDex.install(this);
		
		appContext = getApplicationContext(); 
		
		// The builder collects both handlers before a() is called, so the handlers must be added
		// before that final call.
		Qa.b_2 builder = Qa.e(this);
		builder.a(new NotificationOpenedHandler());
		builder.a(new CustomKeyReceivedHandler());
		builder.a();
		
		// set the global exception handler, which only prints the throwable.
		UncaughtHandler uncaughtHandler = new UncaughtHandler();
		getApplicationContext();
		Thread.getDefaultUncaughtExceptionHandler();
		// Replaces any earlier default handler without chaining to it, so an uncaught throwable is
		// printed and the platform's own crash handling does not run.
		Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
		
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		androidx.multidex.MultiDex.install(this);
	}

	class UncaughtHandler implements Thread.UncaughtExceptionHandler {
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			System.out.println(ex);
		}   
	}
}
