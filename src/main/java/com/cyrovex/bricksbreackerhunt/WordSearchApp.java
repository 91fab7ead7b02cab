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
		
		// set the global exception handler, which prints the throwable.
		UncaughtHandler uncaughtHandler = new UncaughtHandler();
		getApplicationContext();
		uncaughtHandler.previous = Thread.getDefaultUncaughtExceptionHandler();
		// Chains to the earlier default handler, so after the throwable is printed the platform's
		// own crash handling still runs.
		Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
		
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		androidx.multidex.MultiDex.install(this);
	}

	class UncaughtHandler implements Thread.UncaughtExceptionHandler {
		Thread.UncaughtExceptionHandler previous;

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			System.out.println(ex);
			if (previous != null) {
				previous.uncaughtException(thread, ex);
			}
		}   
	}
}
