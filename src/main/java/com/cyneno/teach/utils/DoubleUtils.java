/*
 * Two- and nine-decimal formatting helpers; the numeric variant also records its last result in a
 * shared static field.
 */
package com.cyneno.teach.utils;

import java.text.DecimalFormat;

public class DoubleUtils {

	/**
	 * Overwritten by each getDouble call; the parameter of the same name hides it, hence the
	 * class-qualified write.
	 */
	public static double dou = 0d;

	/**
	 * 保留两位小数点(结果同时存入静态字段 dou)
	 */
	public static double getDouble(double dou) {
		DecimalFormat df = new DecimalFormat("#0.00");
		String strVal = df.format(dou);
		double rounded = Double.parseDouble(strVal);
		// Rounds the parsed value again to hundredths. DecimalFormat has already rounded it, e.g.
		// 3.14159 becomes "3.14".
		rounded = (Math.round(rounded * 100)) / 100.0;
		DoubleUtils.dou = rounded;
		return rounded;
	}

	/**
	 * 保留两位小数点(格式化成字符串)
	 */
	public static String getStrDouble(double dou) {
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(dou);
	}
	/**
	 * 保留两位小数点(格式化成字符串)
	 * 如果没有小数点 原样返回; 如果为空 返回0.00
	 */
	public static String getStrDouble(String dou) {
		DecimalFormat df = new DecimalFormat("#0.00");
		if (!StringUtils.isEmpty(dou)){
			// A string with no decimal point comes back unchanged, so "5" stays "5" rather than
			// "5.00".
			if(dou.contains(".")){
				return df.format(Double.parseDouble(dou));
			}else{
				return  dou;
			}
		}else {
			return "0.00";
		}

	}
	/**
	 * 保留9位小数点 如果为空返回0.000000000
	 */
	public static String getString9(String dou) {

		if (!StringUtils.isEmpty(dou)){
			return  String.format("%.9f",Double.parseDouble(dou));
		}else {
			return "0.000000000";
		}

	}

}
