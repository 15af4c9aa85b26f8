/*
 * Queries the order status for the checker's business number and reports the outcome through
 * PayResultDispatcher. It reads the domain and signing key from string resources, signs the ver,
 * business_no and norce_str parameters with the key, and fetches the response as a map. The reply
 * counts only when its sign matches a signature of its result text. A success code then yields a
 * SUCCESS or H5PAY_ERROR dispatch, any other code passes the server msg on, and failures map to
 * the CHECKBUSINESS error statuses.
 */
package net.drarara.pay.paymethod.result;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.drarara.pay.PayResultDispatcher;
import net.drarara.pay.common.NCPPayResultStatus;
import net.drarara.pay.util.HttpUtil;
import net.drarara.pay.util.NonceUtil;
import net.drarara.pay.util.ResourceIds;
import net.drarara.pay.util.SignUtil;

final class PayResultCheckThread extends Thread {
  PayResultCheckThread(PayResultChecker checker) {
    this.checker = checker;
  }

  @Override
  public final void run() {
    try {
      /*
       * 拼接核对支付状态接口：域名/query_order_by_businessno?
       * ver=10.0&business_no=...&norce_str=...&sign=已签名字符串
       */
      String domain = checker.context.getResources().getString(
          ResourceIds.getStringId(checker.context, "xq_drarara_pay_domain"));
      Log.d("xq_drarara_pay", "PayResult,domain--->" + domain);
      String webKey = checker.context.getResources().getString(
          ResourceIds.getStringId(checker.context, "xq_drarara_pay_key"));
      // A new nonce is drawn for each request and goes both into the signed parameters and into
      // the URL.
      String nonce = NonceUtil.generate();
      Map<String, String> params = new HashMap<>();
      params.put("ver", "10.0");
      params.put("business_no", checker.businessNo);
      params.put("norce_str", nonce);
      String paramSign = SignUtil.sign(params, webKey);
      // The query carries the same three values that were signed, with the signature appended
      // last.
      String url = domain + "/query_order_by_businessno?" + "ver=" + "10.0" +
        "&business_no=" + checker.businessNo + "&norce_str=" + nonce +
        "&sign=" + paramSign;
      Log.d("xq_drarara_pay", "PayResult,核对支付状态接口url--->" + url);
      Map<String, String> resultMap = HttpUtil.getMap(url);
      if (resultMap != null) {
        String sign = resultMap.get("sign");
        String result = resultMap.get("result");
        boolean isLegalResult = false;
        // Both fields must be present and the sign must equal SignUtil.sign(result, webKey);
        // otherwise the reply is reported as CHECKBUSINESS_FORBIDDEN.
        if (sign != null && result != null && sign.equals(SignUtil.sign(result, webKey))) {
          isLegalResult = true;
        }
        Log.d("xq_drarara_pay", "PayResult,核对支付状态接口result--->" + result);
        JSONObject jsonObj = JSONObject.parseObject(result);
        if (isLegalResult) {
          if (jsonObj == null) {
            // 返回的result格式错误
            PayResultDispatcher.dispatch(checker.context, NCPPayResultStatus.CHECKBUSINESS_ERROR, null);
          } else {
            // 判断code
            String code = jsonObj.getString("code");
            if (code.equals("success")) {
              // ver, app_id and acccode are added to the JSON so the dispatched string carries the
              // request's context.
              jsonObj.put("ver", "10.0");
              jsonObj.put("app_id", checker.appId);
              jsonObj.put("acccode", checker.accCode);
              if (checker.h5Pay) {
                // h5支付：订单状态为1或2时视为支付成功
                String status = jsonObj.getString("order_status");
                // For example, order_status "2" dispatches SUCCESS, while "0" or a missing status
                // dispatches H5PAY_ERROR; non-h5 payments skip this check.
                if ("1".equals(status) || "2".equals(status)) {
                  // 支付成功
                  PayResultDispatcher.dispatch(checker.context,
                      NCPPayResultStatus.SUCCESS, jsonObj.toJSONString());
                } else {
                  // 支付失败
                  PayResultDispatcher.dispatch(checker.context,
                      NCPPayResultStatus.H5PAY_ERROR, jsonObj.toJSONString());
                }
              } else {
                // 支付成功
                PayResultDispatcher.dispatch(checker.context,
                    NCPPayResultStatus.SUCCESS, jsonObj.toJSONString());
              }
            } else {
              // 取出服务端返回的msg信息
              String smsg = jsonObj.getString("msg");
              PayResultDispatcher.dispatchWithMessage(checker.context,
                  NCPPayResultStatus.CHECKBUSINESS_ERROR_SERVER, smsg);
            }
          }
        } else {
          // 返回数据签名校验失败（非法交易）
          PayResultDispatcher.dispatch(checker.context, NCPPayResultStatus.CHECKBUSINESS_FORBIDDEN, null);
        }
      } else {
        // 请求核对支付状态接口得到的Map为null
        PayResultDispatcher.dispatch(checker.context, NCPPayResultStatus.CHECKBUSINESS_ERROR, null);
      }
    } catch (Exception e) {
      // Any exception from resource lookup, the request, signing or parsing lands here and is
      // reported as CHECKBUSINESS_EXCEPTION.
      Log.d("xq_drarara_pay",
          "PayResult,核对支付状态接口发生异常--->" + e.getMessage());
      e.printStackTrace();
      // 请求核对支付状态接口发生异常
      PayResultDispatcher.dispatch(checker.context, NCPPayResultStatus.CHECKBUSINESS_EXCEPTION, null);
    }
  }

  final PayResultChecker checker;
}
