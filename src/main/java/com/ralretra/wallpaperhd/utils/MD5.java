/*
 * Hashes a string's platform-charset bytes with MD5, returning the digest as 32 lowercase hex
 * digits or as an unpadded base-36 name; both methods return null if MD5 is unavailable.
 */
package com.ralretra.wallpaperhd.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	public static String getMD5(String val){
		String s=null;
		try {
			MessageDigest md5=MessageDigest.getInstance("MD5");
			md5.update(val.getBytes());
			s=getHashString(md5);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return s;}
	private static String getHashString(MessageDigest digest){
		StringBuilder builder=new StringBuilder();
		for(byte b : digest.digest()){
			// Each byte gives exactly two hex digits, high nibble first, so leading zeros are
			// kept.
			builder.append(Integer.toHexString((b>>4)&0xf));
			builder.append(Integer.toHexString(b&0xf));
		 }
		return builder.toString();}
	  
		public static String getMd5Name(String imageUri) {
			String md5Name = null;
			try {
				MessageDigest md5 = MessageDigest.getInstance("MD5");//实例化一个指定摘要算法为 MD5 的 MessageDigest 对象
				md5.update(imageUri.getBytes());//使用 MD5 算法更新位数组,计算摘要
				byte[] md5bytes = md5.digest();//完成哈希计算，得到128位的hash值
				// abs removes the sign of the signed digest so the base-36 text never starts with
				// a minus.
				BigInteger bi = new BigInteger(md5bytes).abs();
				md5Name = bi.toString(36); // 转为36进制  
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
	        
			return md5Name;
		}
	}
