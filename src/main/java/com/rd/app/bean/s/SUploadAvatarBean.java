/*
 * Keeps a File built from the constructor's path, together with nid, png1 and a String userId that
 * is separate from the inherited int user_id.
 */
package com.rd.app.bean.s;

import java.io.File;
import java.io.FileInputStream;

public class SUploadAvatarBean extends STokenBean {

	private String nid;
	private String png1;
	private String userId;
	private File upload;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Replaces the implicit no-argument constructor, so each instance needs a path; any read
	 * failure is swallowed and upload stays set.
	 */
	public SUploadAvatarBean(String path) {

		upload = new File(path);
		// reads the file once; the bytes read are not kept
		try (FileInputStream in = new FileInputStream(upload)) {

			byte[] buffer = new byte[(int) upload.length()];

			in.read(buffer);

		} catch (Exception e) {

		}
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getPng1() {
		return png1;
	}

	public void setPng1(String png1) {
		this.png1 = png1;
	}

	public File getFile() {
		return upload;
	}

	public void setFile(File file) {
		this.upload = file;
	}

}
