/*
 * Holds the service and search URLs as mutable statics; BASEURL and ALLURL end in an open query
 * value to be concatenated, and a search term goes between SEARCHURL_1 and SEARCHURL_2.
 */
package com.ralretra.wallpaperhd.utils;

public class MyUrlCotent {
	public static String BASEURL="http://api.example/android_wallpaper/pdt_list_by_cat.php?cat_id=";
	public static String 
	SEARCHURL_1="http://www.bing.com/images/async?q=",
	SEARCHURL_2="&async=content&first=1&count=35&dgst=ro_u1202*&IID=images.1&SFX=5&IG=9159fd2b302942268b8fddaa59ce891d&CW=1903&CH=477&CT=1422509617361&dgsrr=false&bop=193&qft=+filterui:aspect-tall+filterui:imagesize-wallpaper&mkt=zh-CN&form=R5IR3";
	public static String 
	POSTURL="http://api.example/android_wallpaper/bing_search.php";
	public static String
	ALLURL="http://api.example/android_wallpaper/pdt_list.php?type=";
}
