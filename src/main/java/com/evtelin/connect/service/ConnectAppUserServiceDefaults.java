/*
 * Supplies the fallback body for each ConnectAppUserService operation: every method ignores its
 * target and request arguments and posts callback.warn with Constant.CLIENT_ERROR_STATUS and
 * ILLEGAL_SCHEME to the main looper. warn is the only callback method ever invoked, so no fallback
 * reports success or produces a response object. Because the call is posted, the callback always
 * runs on the main thread. When the caller is itself on the main thread, the callback runs only
 * after the calling method has returned.
 */
package com.evtelin.connect.service;

import android.os.Handler;
import android.os.Looper;

import com.evtelin.connect.core.Callback;
import com.evtelin.connect.core.Constant;
import com.evtelin.connect.dto.AccountAssetsWithdrawalDto;
import com.evtelin.connect.dto.AccountBindAliPayDto;
import com.evtelin.connect.dto.AccountBindWeChatDto;
import com.evtelin.connect.dto.AccountPayOrderCheckDto;
import com.evtelin.connect.dto.AccountPayOrderCreateDto;
import com.evtelin.connect.dto.AccountWithdrawalLog;
import com.evtelin.connect.dto.AttributionDto;
import com.evtelin.connect.dto.AttributionRoughDto;
import com.evtelin.connect.dto.LlmConversationReasoningDto;
import com.evtelin.connect.dto.ReportConversionEventDto;
import com.evtelin.connect.dto.ReportEcpmDto;
import com.evtelin.connect.dto.ScheduleReportDto;
import com.evtelin.connect.dto.TaskScheduleRewardDto;
import com.evtelin.connect.vo.response.AccountAssetsResponse;
import com.evtelin.connect.vo.response.AccountInfoResponse;
import com.evtelin.connect.vo.response.AccountPayGearPositionResponse;
import com.evtelin.connect.vo.response.AccountPayOrderCheckResponse;
import com.evtelin.connect.vo.response.AccountPayOrderCreateResponse;
import com.evtelin.connect.vo.response.AccountTaskResponse;
import com.evtelin.connect.vo.response.AccountWithdrawResponse;
import com.evtelin.connect.vo.response.AccountWithdrawalLogResponse;
import com.evtelin.connect.vo.response.AttributionAccurateResponse;
import com.evtelin.connect.vo.response.AttributionRoughResponse;
import com.evtelin.connect.vo.response.LlmConversationReasoningResponse;
import com.evtelin.connect.vo.response.TaskScheduleRewardResponse;

import java.util.List;
import java.util.Map;

public final class ConnectAppUserServiceDefaults {

  /**
   * The private constructor prevents instances; every member is a static fallback.
   */
  private ConnectAppUserServiceDefaults() {}

  /**
   * No-DTO overload of rough attribution; the target is never read.
   */
  public static void attributionRough(ConnectAppUserService target,
      Callback<AttributionRoughResponse> callback) {
    // A new Handler is made per call and bound to the main Looper, so it can be built from any
    // thread, even one without its own Looper.
    Handler handler = new Handler(Looper.getMainLooper());
    // The callback is captured, not checked: a null callback fails with NullPointerException only
    // when the posted task runs on the main thread, not in this call.
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Same warning as the no-DTO overload; paramDto is ignored, so null is accepted.
   */
  public static void attributionRough(ConnectAppUserService target, AttributionRoughDto paramDto,
      Callback<AttributionRoughResponse> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Accurate attribution fallback; the AttributionDto is never inspected.
   */
  public static void attributionAccurate(ConnectAppUserService target, AttributionDto paramDto,
      Callback<AttributionAccurateResponse> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Account info fallback; no AccountInfoResponse is ever produced.
   */
  public static void accountInfo(ConnectAppUserService target,
      Callback<AccountInfoResponse> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Auth-clean fallback: nothing is cleared, only the warning is posted.
   */
  public static void accountAuthClean(ConnectAppUserService target, Callback<Void> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * WeChat binding fallback; the DTO is ignored and no binding is made here.
   */
  public static void bindWeChat(ConnectAppUserService target, AccountBindWeChatDto paramDto,
      Callback<AccountInfoResponse> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * accountId is accepted but unused; a null or empty id gives the same warning.
   */
  public static void accountTaskInfo(ConnectAppUserService target, String accountId,
      Callback<List<AccountTaskResponse>> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Schedule report fallback; nothing is sent, only the warning.
   */
  public static void taskScheduleReport(ConnectAppUserService target, ScheduleReportDto paramDto,
      Callback<Void> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Reward fallback; no list is built, so the callback's List type argument never matters.
   */
  public static void taskScheduleReward(ConnectAppUserService target,
      TaskScheduleRewardDto paramDto, Callback<List<TaskScheduleRewardResponse>> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * problemId is unused; the warning is the same for any value.
   */
  public static void accountWithdraw(ConnectAppUserService target, String problemId,
      Callback<List<AccountWithdrawResponse>> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Assets withdrawal fallback; nothing in the DTO is read.
   */
  public static void accountAssetsWithdrawal(ConnectAppUserService target,
      AccountAssetsWithdrawalDto paramDto, Callback<Void> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Alipay binding fallback, parallel to bindWeChat but with a Void callback.
   */
  public static void bindAlipay(ConnectAppUserService target, AccountBindAliPayDto paramDto,
      Callback<Void> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Withdrawal log fallback; the AccountWithdrawalLog argument is ignored.
   */
  public static void accountWithdrawalLog(ConnectAppUserService target, AccountWithdrawalLog paramDto,
      Callback<List<AccountWithdrawalLogResponse>> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * ECPM report fallback; the report DTO is dropped and no value is recorded.
   */
  public static void reportEcpm(ConnectAppUserService target, ReportEcpmDto paramDto,
      Callback<Void> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Takes only the target and callback; the posted warning is its sole effect.
   */
  public static void reportRetain(ConnectAppUserService target, Callback<Void> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Assets info fallback keyed by problemId, which is ignored.
   */
  public static void accountAssetsInfo(ConnectAppUserService target, String problemId,
      Callback<List<AccountAssetsResponse>> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Reset fallback; no assets are reset, only the warning is posted.
   */
  public static void accountAssetsReset(ConnectAppUserService target, String problemId,
      Callback<Void> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Logout fallback; no session or cached state is touched here.
   */
  public static void accountLogout(ConnectAppUserService target, Callback<Void> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Pay gear fallback; problemId is ignored and no gear list is returned.
   */
  public static void accountPayGearPosition(ConnectAppUserService target, String problemId,
      Callback<List<AccountPayGearPositionResponse>> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Order creation fallback; no order is created here.
   */
  public static void accountPayOrderCreate(ConnectAppUserService target,
      AccountPayOrderCreateDto paramDto, Callback<AccountPayOrderCreateResponse> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Order check fallback, independent of the accountPayOrderCreate fallback.
   */
  public static void accountPayOrderCheck(ConnectAppUserService target,
      AccountPayOrderCheckDto paramDto, Callback<AccountPayOrderCheckResponse> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Attribute info fallback; the Map-typed callback never receives a map.
   */
  public static void accountAttrInfo(ConnectAppUserService target,
      Callback<Map<String, Object>> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Attribute report fallback; the map argument, even a null map, is never read.
   */
  public static void accountAttrReport(ConnectAppUserService target,
      Map<String, Object> paramDto, Callback<Void> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Conversion event fallback; the DTO is ignored.
   */
  public static void reportConversionEvent(ConnectAppUserService target,
      ReportConversionEventDto paramDto, Callback<Void> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Conversation reasoning fallback; the DTO is ignored and the same warning is posted as
   * everywhere else in this class.
   */
  public static void llmConversationReasoning(ConnectAppUserService target,
      LlmConversationReasoningDto paramDto, Callback<LlmConversationReasoningResponse> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }
}
