/*
 * Downloads a zip file from a URL into app-specific external storage, extracts it into the same
 * folder and reports to a listener. StartDownloading resets the paths, creates the folder and runs
 * DownloadZipFile. When that task returns "done" it starts UnzipTask; any other result goes to
 * onError as the exception text. UnzipTask walks the entries, runs UnzipUtil, deletes the
 * temporary zip and reports success or "Unziping Error!". Both tasks share the path fields and
 * mProgressDialog, which each showProgressDialog call replaces, so the listener and message should
 * be set before StartDownloading. The isXPresent methods check a folder by exact file count.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipDownloader{

	private Context mContext;
	private ProgressDialog mProgressDialog;
	/**
	 * Set in the constructor and again in StartDownloading, where spaces are stripped.
	 */
	private String mUrl,unzipLocation_path, zipFile_path;
	private DownloadZipFile downloadingTask;
	private UnzipTask unzipTask;
	/**
	 * May be null, and then results only close the dialog.
	 */
	private OnCompleteZipDownloading ondownloadinglistener;
	private String progressMsg;
	private File storage_file;

	/**
	 * A cancelled download calls neither method, since only onCancelled runs.
	 */
	public interface OnCompleteZipDownloading{
		void onCompleteSuccessfully();
		void onError(String error);
	}

	public ZipDownloader(Context context){
		this.mContext = context;
        // The path string's leading slash is joined under the app's external files directory.
        storage_file = new File(context.getExternalFilesDir(null),"/.LearnLangAud/Arb/");
        storage_file.exists();
		// the downloads of either kind unzip into storage_file
		unzipLocation_path = storage_file + "/";
		zipFile_path = storage_file+"/"+"temp.zip";
	}

	//Progress dialog
	private void showProgressDialog(String msg, boolean withCancel){
		// The wrapper gives the dialog the Holo light dialog theme whatever the caller's theme is.
		mProgressDialog = new ProgressDialog(new ContextThemeWrapper(mContext, android.R.style.Theme_Holo_Light_Dialog));

		mProgressDialog.setMessage(msg);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The dialog can't be dismissed with Back, only by the Cancel button (when present) or
		// when a task finishes.
		mProgressDialog.setCancelable(false);

		if(withCancel)
			mProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// After cancel, onCancelled runs instead of onPostExecute and deletes the
					// partial zip. MainActivity is then started with the downloader class as an
					// extra.
					downloadingTask.cancel(true);
					dialog.cancel();
					dialog.dismiss();
					Intent intent = new Intent(mContext, MainActivity.class);
					intent.putExtra("CALLED_FROM", ZipDownloader.class);
					mContext.startActivity(intent);
				}
			});
		mProgressDialog.show();
	}

	//Cancel Progress dialog
	private void CancelProgressDialog(){
		// The guard makes a second call, or a call before any dialog is shown, do nothing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.cancel();
			mProgressDialog.dismiss();
		}
	}

	//Asynchronous class for downloading
	private class DownloadZipFile extends AsyncTask {

		/**
		 * Returns "done" on success and otherwise the exception's toString(), which the listener
		 * receives as the error.
		 */
		protected String downloadFile(String... param) {
			try {
				URL url = new URL(mUrl);
				URLConnection connection = url.openConnection();
				connection.connect();// this will be useful so that we can show a typical 0-100% progress bar
				int lengthOfFile = connection.getContentLength();

				// download the file; both streams are closed however the loop ends
				try (InputStream input = new BufferedInputStream(url.openStream());
					 OutputStream output = new FileOutputStream(zipFile_path)) {

					byte data[] = new byte[1024];						
					long total = 0;
					int count=0;
					while ((count = input.read(data)) != -1) {
						total +=count;
						// The long product avoids int overflow on large files. For example, 512000
						// bytes of 1024000 gives "50", which fits the dialog's default maximum of
						// 100.
						publishProgress (new String[]{"" + (int) ((total * 100) / lengthOfFile)});
						output.write(data, 0, count);
					}
				}
				return "done";
			} catch (Exception e) {
				// Any failure, including an interrupt from cancel(true), becomes text here.
				return e.toString();
			}
		}

		@Override
		protected Object doInBackground(Object[] params) {			
			return downloadFile((String[])params);
		}

		@Override
		protected void onCancelled() {
			deleteZipfile(zipFile_path);
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Object result) {			
			showDownloadResult((String)result);			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(progressMsg, true);
		}

		protected void showDownloadResult(String result){
			CancelProgressDialog();
			// Case-insensitive match on the "done" sentinel; anything else is error text.
			if ( result!= null && result.equalsIgnoreCase("done")){
				unzipTask = new UnzipTask();						
				unzipTask.execute(new String[]{zipFile_path, unzipLocation_path});
			}else{
				if(ondownloadinglistener != null)
					ondownloadinglistener.onError(result);
			}
		}

		@Override
		protected void onProgressUpdate(Object[] values) {
			updateDownloadProgress((String[])values);				
		}

		protected void updateDownloadProgress(String... value){
			mProgressDialog.setProgress(Integer.parseInt(value[0]));
		}
	}

	/**
	 * Unlike createDir, a failed mkdirs here is not reported.
	 */
	private void createdir(String name){
		File folder = new File(name);
		if (!folder.exists()) 
		{
			folder.mkdirs();
		}
	}


	//Asynchronous class for unzipping
	private class UnzipTask extends AsyncTask {

		protected Boolean unzipFiles(String... param) {
			String zipFile = param[0];
			String location = param[1];

			int current = 0;
			File mZipFile = new File(zipFile);
			try {
				// try-with-resources closes the zip before UnzipUtil reads the same file.
				try (ZipFile zf = new ZipFile(mZipFile)) {
					int totalSize = zf.size();

					mProgressDialog.setMax(100);

					Enumeration<? extends ZipEntry> zee = zf.entries();
					while(zee.hasMoreElements()) {
						current++;
						// Progress is published before each entry. For example, 4 entries give 25,
						// 50, 75 and 100. An empty zip skips the loop, so there is no division by
						// zero.
						publishProgress (new String[]{"" + (current * 100 / totalSize)});
						final ZipEntry entry = zee.nextElement();

						// A name that resolves outside location throws an IOException, so the
						// method returns false.
						unzipEntry(zf, entry, location);
					}
				}

				// Reads the path fields, not the params; showDownloadResult passes those same
				// fields.
				new UnzipUtil(zipFile_path, unzipLocation_path).unzip();

				// The zip is deleted only after both passes succeed; on failure it stays.
				deleteZipfile(zipFile);

			} catch (Exception e) {
				return false;
			}
			return true;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return unzipFiles((String[])params);
		}

		@Override
		protected void onPostExecute(Object result) {			
			showUnzipResult((Boolean)result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// No Cancel button is shown while unzipping.
			showProgressDialog("Verifying files . . .", false);
		}

		@Override
		protected void onProgressUpdate(Object[] values) {
			updateUnzipProgress((String[])values);
		}

		protected void showUnzipResult(Boolean result){
			CancelProgressDialog();
			if(ondownloadinglistener != null){
				if (result)
					ondownloadinglistener.onCompleteSuccessfully();
				else
					ondownloadinglistener.onError("Unziping Error!");
			}
		}

		protected void updateUnzipProgress(String... value){
			mProgressDialog.setProgress(Integer.parseInt(value[0]));
		}
	}
	//Creates the entry's directory or an empty output file for it
	private void unzipEntry(ZipFile zipfile, ZipEntry entry,String outputDir) throws IOException {

		if (entry.isDirectory()) {
			createDir(entryFile(outputDir, entry.getName()));
			return;
		}

		File outputFile = entryFile(outputDir, entry.getName());
		if (!outputFile.getParentFile().exists()) {
			createDir(outputFile.getParentFile());
		}

		try (BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
				BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(
				outputFile))) {

			// Opening the FileOutputStream creates or truncates the file.
			outputStream.flush();
		}
	}
	//Resolves an entry name to a file that lies inside the output directory
	private File entryFile(String outputDir, String name) throws IOException {
		// Canonical paths resolve "..". For example, the name "../x" under ".../Arb" becomes
		// ".../x" and is rejected. The appended separator stops ".../Arb2/x" from passing as
		// inside ".../Arb".
		String basePath = new File(outputDir).getCanonicalPath();
		File file = new File(outputDir, name);
		String filePath = file.getCanonicalPath();
		if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
			throw new IOException("Entry is outside of the target dir: " + name);
		}
		return file;
	}
	//Zip file Delete
	private void deleteZipfile(String zipLocation){
		File file = new File(zipLocation);
		if (file.exists()) 
		{
			file.delete();
		}
	}
	/**
	 * Returns true only for MEDIA_MOUNTED, so read-only storage counts as unavailable.
	 */
	private boolean isSdAvailable() {
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		} else {
			return false;
		}
	}
	private void createDir(File dir) {
		if (dir.exists()) {
			return;
		}
		// The exception is caught by unzipFiles, which then returns false.
		if (!dir.mkdirs()) {
			throw new RuntimeException("Can not create dir " + dir);
		}
	}

	//To download files
	public void StartDownloading(String mUrl, boolean isForSurahAudios){
		this.mUrl = mUrl;

		// Non-surah downloads reset the paths to the constructor values; the other branch keeps
		// the current paths.
		if (!isForSurahAudios){
			unzipLocation_path = storage_file + "/";
			zipFile_path = storage_file+"/"+"temp.zip";
		}
		else {
			Toast.makeText(mContext,"doesn't enter to here",Toast.LENGTH_LONG).show();
		}

		// Spaces are stripped from both paths, so "a b/" becomes "ab/".
		unzipLocation_path = unzipLocation_path.replaceAll (" ", ""); 	    	
		zipFile_path = zipFile_path.replaceAll (" ", ""); 

		createdir(unzipLocation_path);

		downloadingTask = new DownloadZipFile();			
		// No URL is passed in because downloadFile reads mUrl.
		downloadingTask.execute(new String[0]);
	}

	//To check if the desired font exisits (if exists then it returns ture else it returns false)
	public boolean isFontPresent(String fontName, int totalFiles){

		// Every entry, folders included, counts toward the total. A missing folder gives null and
		// then false, and 6 entries when 5 are expected also gives false.
		String location = storage_file + "/Fontdata/"+fontName+"/";

		File storageDir = new File(location);
		File[] currdir= storageDir.listFiles();
		if (currdir == null)
			return false;
		else if (currdir.length== totalFiles)
			return true;
		else
			return false;
	}

	public Boolean isSurahAudioPresent(int totalFiles){
		// Counts every entry of the base folder, including subfolders such as Fontdata or a
		// leftover temp.zip.
		String location = ("" + storage_file).replaceAll(" ","");
		File storageDir = new File(location);


		File[] files = storageDir.listFiles();

		if(files == null) return false;
		else if(files.length == totalFiles) return true;
		return false;
	}

	public boolean isSurahTranPresent(int surahNumber, String authorName, int totalFiles){
		String location = (storage_file+"/TransData/"+surahNumber+"/"+authorName+"/").replaceAll(" ","");
		File storageDir = new File(location);

		File[] files = storageDir.listFiles();
		if(files == null) return false;
		else if(files.length == totalFiles) return true;
		return false;
	}

	/**
	 * Read when a task finishes, so it can be set at any time before then.
	 */
	public void setOnCompleteDownloading(OnCompleteZipDownloading listener){
		ondownloadinglistener = listener;
	}

	public void setProgressDialogMsg(String msg){
		progressMsg = msg;
	}

}
