/*
 * Builds a payment result from a key/value map and checks the signature carried inside its result
 * text. The constructor copies the recognised keys and then calls checkSign. checkSign uses
 * parseToJson to split result into name/value pairs and passes the signed part to Rsa.doCheck.
 */
package com.welmerix.entity;

import android.text.TextUtils;
import android.util.Log;

import com.dxl.utils.utils.Rsa;

import java.util.Map;

import org.json.JSONObject;

public class PayResult {
    public String resultStatus = null;
    public String memo = null;
    public String result = null;
    public boolean isSignValid = false;
    public PayResult(Map<String, String> rawResult) {

        if (rawResult != null) {
            // Keys other than resultStatus, result and memo are ignored, and any of the three that
            // is missing leaves its field null.
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
            // isSignValid is computed only here, so it stays false when the map is null.
            isSignValid = checkSign(result);
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 验签
     * @param result 支付结果
     */
    private boolean checkSign(String result){
        // Any exception during parsing or checking is caught, leaving false, and a sign_type other
        // than RSA (case ignored) also gives false.
        boolean isCheckSuccess = false;
        try {
            JSONObject map = parseToJson(result, "&");
            // The signed content is everything before "&sign_type=", e.g.
            // partner="x"&sign_type="RSA"&sign="ab" gives partner="x"; if that marker is absent
            // indexOf returns -1 and substring throws.
            String temp = result.substring(0, result.indexOf("&sign_type="));
            String sign_type = map.getString("sign_type").replace("\"", "");
            String sign = map.getString("sign").replace("\"", "");
            if (sign_type.equalsIgnoreCase("RSA")) {
                isCheckSuccess = Rsa.doCheck(temp, sign, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Result","Exception ="+e);
        }
        Log.i("Result","checkSign ="+isCheckSuccess);
        return isCheckSuccess;
    }


    public JSONObject parseToJson(String result,String split){
        JSONObject jsonObject = new JSONObject();
        try{
            String[] sArray = result.split(split);
            for (String s : sArray) {  //分割成 单个单个键值对
                // The key is the text before the first "=" and the value is the rest of the piece,
                // so "sign=ab==" keeps "ab=="; a piece with no "=" throws, ending the loop but
                // keeping the pairs already added.
                String[]  temp = s.split("=");//分割出 key  value
                //单个键值对转换成json 放入总数组中
                jsonObject.put(temp[0], s.substring(temp[0].length()+1));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;

    }
}
