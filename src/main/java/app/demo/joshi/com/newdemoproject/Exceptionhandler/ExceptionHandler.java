/*
 * Builds a plain-text crash report and mails it from a background task when a network connection
 * is present. Both uncaughtException and caughtException go through ReportContent, which first
 * refreshes the device and package fields through RecoltInformations, then appends
 * CreateInformationString, the stack trace and each nested cause. The fields are shared state:
 * RecoltInformations writes them, and CreateInformationString and the task's mail subject read
 * them. The report goes to GetDataTask with a flag, where "1" (uncaught path) ends the process
 * after the send attempt and "0" (caught path) leaves it running. Without a connection, the
 * uncaught path ends the process at once and the caught path sends nothing.
 */
package app.demo.joshi.com.newdemoproject.Exceptionhandler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import app.demo.joshi.com.newdemoproject.Utility.Util;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;

public class ExceptionHandler implements java.lang.Thread.UncaughtExceptionHandler {
	private Context myContext;
	/**
	 * Filled by RecoltInformations. Until it runs, each String field is null and Time is 0, which
	 * string concatenation prints as "null" and 0.
	 */
	String PackageName;
	String FilePath;
	String PhoneModel;
	String AndroidVersion;
	String Board;
	String Brand;
	String Device;
	String Display;
	String FingerPrint;
	String Host;
	String ID;
	String Model;
	String Product;
	String Tags;
	String Type;
	String User;
	String VersionName;
	long Time;
	

	public ExceptionHandler(Context context) {
		
		myContext = context;
	}

	  /**
	   * Free bytes on the data partition, as available blocks times block size. availableBlocks is
	   * widened to long first, so 1,000,000 blocks of 4096 bytes give 4,096,000,000 rather than an
	   * overflowed int.
	   */
	  public long getAvailableInternalMemorySize() {
	        File path = Environment.getDataDirectory();
	        StatFs stat = new StatFs(path.getPath());
	        long blockSize = stat.getBlockSize();
	        long availableBlocks = stat.getAvailableBlocks();
	        return availableBlocks * blockSize;
	    }

	    /**
	     * Total bytes on the data partition, as block count times block size. It uses the same
	     * long widening as getAvailableInternalMemorySize.
	     */
	    public long getTotalInternalMemorySize() {
	        File path = Environment.getDataDirectory();
	        StatFs stat = new StatFs(path.getPath());
	        long blockSize = stat.getBlockSize();
	        long totalBlocks = stat.getBlockCount();
	        return totalBlocks * blockSize;
	    }

	/**
	 * If getPackageInfo throws NameNotFoundException, the rest of the try block is skipped. In
	 * that case the Build fields keep their earlier values too, and only the exception message is
	 * logged.
	 */
	void RecoltInformations(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi;
			// Version
			pi = pm.getPackageInfo(context.getPackageName(), 0);
			this.VersionName = pi.versionName;
			// Package name
			this.PackageName = pi.packageName;
			// Files dir
			this.FilePath = context.getFilesDir().getAbsolutePath();
			// Device model
			this.PhoneModel = android.os.Build.MODEL;
			// Android version
			this.AndroidVersion = android.os.Build.VERSION.RELEASE;
			
			this.Board =android.os.Build.BOARD;
			this.Brand =android.os.Build.BRAND;
			this.Device = android.os.Build.DEVICE;
			this.Display =android.os.Build.DISPLAY;
			this.FingerPrint =android.os.Build.FINGERPRINT;
			this.Host =android.os.Build.HOST;
			this.ID =android.os.Build.ID;
			this.Model =android.os.Build.MODEL;
			this.Product=android.os.Build.PRODUCT;
			this.Tags =android.os.Build.TAGS;
			this.Time =android.os.Build.TIME;
			this.Type  =android.os.Build.TYPE;
			this.User =android.os.Build.USER;
			
		} catch (PackageManager.NameNotFoundException e) {
			Log.v("VM", e.getMessage());
		}
	}

	/**
	 * Writes one "label : value" line per field, each ending in a newline. The two memory sizes at
	 * the end are read from StatFs at call time, not taken from fields.
	 */
	public String CreateInformationString() {
		String ReturnVal = "";
		ReturnVal += "Version : " + this.VersionName;
		ReturnVal += "\n";
		ReturnVal += "Package : " + this.PackageName;
		ReturnVal += "\n";
		ReturnVal += "FilePath : " + this.FilePath;
		ReturnVal += "\n";
		ReturnVal += "Phone Model" + this.PhoneModel;
		ReturnVal += "\n";
		ReturnVal += "Android Version : " + this.AndroidVersion;
		ReturnVal += "\n";
		ReturnVal += "Board : " + this.Board;
		ReturnVal += "\n";
		ReturnVal += "Brand : " + this.Brand;
		ReturnVal += "\n";
		ReturnVal += "Device : " + this.Device;
		ReturnVal += "\n";
		ReturnVal += "Display : " + this.Display;
		ReturnVal += "\n";
		ReturnVal += "Finger Print : " + this.FingerPrint;
		ReturnVal += "\n";
		ReturnVal += "Host : " + this.Host;
		ReturnVal += "\n";
		ReturnVal += "ID : " + this.ID;
		ReturnVal += "\n";
		ReturnVal += "Model : " + this.Model;
		ReturnVal += "\n";
		ReturnVal += "Product : " + this.Product;
		ReturnVal += "\n";
		ReturnVal += "Tags : " + this.Tags;
		ReturnVal += "\n";
		ReturnVal += "Time : "+ this.Time;
		ReturnVal += "\n";
		ReturnVal += "Type : " + this.Type;
		ReturnVal += "\n";
		ReturnVal += "User : " + this.User;
		ReturnVal += "\n";
		ReturnVal += "Total Internal memory : "+ getTotalInternalMemorySize();
		ReturnVal += "\n";
		ReturnVal += "Available Internal memory : "+ getAvailableInternalMemorySize();
		ReturnVal += "\n";

		return ReturnVal;
	}

	/**
	 * Refreshes the fields first so that CreateInformationString sees current values. The report
	 * is then built as a date header, the device block, e's full trace, and one further full trace
	 * per cause.
	 */
	private String ReportContent(Thread t, Throwable e) {
		RecoltInformations(myContext);

		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		String Report = "";
		Date CurDate = new Date();
		Report += "Error Report collected on : " + CurDate.toString();
		Report += "\n";
		Report += "\n";
		Report += "Informations :";
		Report += "\n";
		Report += "==============";
		Report += "\n";
		Report += "\n";
		Report += CreateInformationString();

		Report += "\n\n";
		Report += "Stack : \n";
		Report += "======= \n";
		
		
		// Throwable.printStackTrace writes e's trace, including its "Caused by" lines, through
		// printWriter into the StringWriter result.
		e.printStackTrace(printWriter);
		String stacktrace = result.toString();
		Report += stacktrace;

		Throwable cause = e.getCause();
		// The Cause header is written once, and only when e has at least one cause.
		if (cause != null) {

			Report += "\n";
			Report += "Cause : \n";
			Report += "======= \n";
		}

		// Walks the cause chain: for e caused by A, and A caused by B, it appends A's trace, then
		// B's, and stops when getCause returns null.
		while (cause != null) {
			Writer causeTrace = new StringWriter();
			cause.printStackTrace(new PrintWriter(causeTrace));
			Report += causeTrace.toString();
			cause = cause.getCause();
		}
		// The StringWriter keeps its text after the close.
		printWriter.close();
		Report += "****  End of current Report ***";
		return Report;
	}
	

	/**
	 * Flag "1" makes the task end the process after mailing. With no connection nothing is sent,
	 * and the process ends here.
	 */
	public void uncaughtException(Thread t, Throwable e) {
		// The report is built before the connection check, so it is built even when it is never
		// sent.
		String Report = ReportContent(t, e);
		if(checkconnection())
		{
			new GetDataTask().execute(Report,"1");		
		}
		else
		{
			android.os.Process.killProcess(android.os.Process.myPid());
			// Exits with status 10 after killProcess as a second way of ending the process.
			System.exit(10);
		}
	}
	
	/**
	 * Builds the same report for an exception the caller has already handled. It passes flag "0"
	 * so the task does not end the process, and with no connection the report is dropped.
	 */
	public void caughtException(Thread t, Throwable e) {
		String Report = ReportContent(t, e);	
		if(checkconnection())
		{
			new GetDataTask().execute(Report,"0");		 
		}
	}
	
	/**
	 * Uses the context given to the constructor.
	 */
	private boolean checkconnection() {
		return Util.checkNetworkConnection(myContext);
	}
	
	/**
	 * Parameters are params[0] as the report body and params[1] as the "1"/"0" flag. The package
	 * name is the mail subject.
	 */
	private class GetDataTask extends AsyncTask<String, String, String> {

		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(String... params) {
			
				// The account password is read from the mail.smtp.password system property, so if
				// that property is unset, null is passed.
				GMailSender sender = new GMailSender("crash.reports@mail.example", System.getProperty("mail.smtp.password"));
				// Any exception from sendMail is logged and swallowed. The flag check below still
				// runs, so an uncaught crash still ends the process.
				try {
					sender.sendMail(PackageName, params[0],
							"crash.reports@mail.example", "crash.reports@mail.example");
				 Log.e("MAIL", "mail sent");
				} catch (Exception e) {
					Log.e("MAIL", "mail sent error");
					Log.e(e.getClass().getName(), e.getMessage(), e);
				}
				
				// "1" marks an uncaught exception: terminate the process after reporting
				if (params[1].equals("1")) {
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(10);
				}
				
			return "";
		}

	}

}
