package com.BraroTia.Speak_Arabic_Urdu;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The second unzip pass of ZipDownloader: writes the bytes of every entry of the zip at zipPath
 * into location. The first pass (unzipEntry) has already checked each entry's path and made the
 * folders and empty files.
 */
public class UnzipUtil {

	private String zipFile;
	private String location;

	public UnzipUtil(String zipFile, String location) {
		this.zipFile = zipFile;
		this.location = location;
	}

	public void unzip() throws IOException {
		ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File outputFile = new File(location, entry.getName());
				if (entry.isDirectory()) {
					outputFile.mkdirs();
					continue;
				}
				outputFile.getParentFile().mkdirs();
				BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile));
				try {
					int count;
					while ((count = zin.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				} finally {
					out.close();
				}
				zin.closeEntry();
			}
		} finally {
			zin.close();
		}
	}
}
