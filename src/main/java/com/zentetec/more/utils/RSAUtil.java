/*
 * Lazily created singleton that encrypts with a Base64 X.509 RSA public key and signs with a
 * Base64 PKCS#8 private key. Both methods return Base64 without line breaks, or null on any
 * failure.
 */
package com.zentetec.more.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密(X.509 公钥, RSA/ECB/PKCS1Padding)与签名(PKCS#8 私钥, SHA1withRSA)，密钥与结果均为 Base64
 */
public class RSAUtil {
	private static RSAUtil instance;

	private RSAUtil() {
	}

	public static synchronized RSAUtil getInstance() {
		if (instance == null)
			instance = new RSAUtil();
		return instance;
	}

	public String encryptData(String data, String publicKey) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// PKCS#1 v1.5 padding limits input to the key's byte length minus 11, for example 117
			// UTF-8 bytes for a 1024-bit key. Longer data makes doFinal throw, which yields null.
			return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String signData(String data, String privateKey) {
		try {
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(data.getBytes("UTF-8"));
			// NO_WRAP leaves out the newlines that DEFAULT inserts every 76 characters.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
