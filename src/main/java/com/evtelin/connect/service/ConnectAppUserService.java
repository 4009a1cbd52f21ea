/*
 * Declares the user-account operations a backend service can offer, each taking optional request
 * data plus a Callback that receives the outcome asynchronously. Every method is a default that
 * forwards to the same-named static method in ConnectAppUserServiceDefaults with this as target,
 * and those fallbacks answer with a warning only. An implementation therefore overrides just the
 * operations its backend supports; any it leaves alone still compile and respond, but with
 * ILLEGAL_SCHEME instead of a result. No method returns a value, so callers must read results from
 * the callback.
 */
package com.evtelin.connect.service;

import com.evtelin.connect.core.Callback;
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

public interface ConnectAppUserService {

  /**
   * Warning text the fallbacks post for any operation the current implementation does not
   * override; the product-service fallbacks send it as well.
   */
  String ILLEGAL_SCHEME = "current service does not support calling this method";

  /**
   * Overload without request data; overriding it does not cover the AttributionRoughDto overload
   * below, which keeps its own fallback.
   */
  default void attributionRough(Callback<AttributionRoughResponse> callback) {
    ConnectAppUserServiceDefaults.attributionRough(this, callback);
  }

  default void attributionRough(AttributionRoughDto paramDto,
      Callback<AttributionRoughResponse> callback) {
    ConnectAppUserServiceDefaults.attributionRough(this, paramDto, callback);
  }

  /**
   * Accurate attribution from an AttributionDto; an implementation that does not override it gets
   * the warning instead of an AttributionAccurateResponse.
   */
  default void attributionAccurate(AttributionDto paramDto,
      Callback<AttributionAccurateResponse> callback) {
    ConnectAppUserServiceDefaults.attributionAccurate(this, paramDto, callback);
  }

  /**
   * Takes only a callback; no account identifier is passed in.
   */
  default void accountInfo(Callback<AccountInfoResponse> callback) {
    ConnectAppUserServiceDefaults.accountInfo(this, callback);
  }

  default void accountAuthClean(Callback<Void> callback) {
    ConnectAppUserServiceDefaults.accountAuthClean(this, callback);
  }

  /**
   * Answers with an AccountInfoResponse, whereas bindAlipay below uses a Void callback.
   */
  default void bindWeChat(AccountBindWeChatDto paramDto, Callback<AccountInfoResponse> callback) {
    ConnectAppUserServiceDefaults.bindWeChat(this, paramDto, callback);
  }

  /**
   * Keyed by accountId, while the assets, withdraw and pay-gear methods take a problemId string
   * instead.
   */
  default void accountTaskInfo(String accountId, Callback<List<AccountTaskResponse>> callback) {
    ConnectAppUserServiceDefaults.accountTaskInfo(this, accountId, callback);
  }

  default void taskScheduleReport(ScheduleReportDto paramDto, Callback<Void> callback) {
    ConnectAppUserServiceDefaults.taskScheduleReport(this, paramDto, callback);
  }

  default void taskScheduleReward(TaskScheduleRewardDto paramDto,
      Callback<List<TaskScheduleRewardResponse>> callback) {
    ConnectAppUserServiceDefaults.taskScheduleReward(this, paramDto, callback);
  }

  default void accountWithdraw(String problemId, Callback<List<AccountWithdrawResponse>> callback) {
    ConnectAppUserServiceDefaults.accountWithdraw(this, problemId, callback);
  }

  /**
   * accountWithdraw, accountAssetsWithdrawal and accountWithdrawalLog each fall back separately,
   * so supporting one does not enable the others.
   */
  default void accountAssetsWithdrawal(AccountAssetsWithdrawalDto paramDto,
      Callback<Void> callback) {
    ConnectAppUserServiceDefaults.accountAssetsWithdrawal(this, paramDto, callback);
  }

  default void bindAlipay(AccountBindAliPayDto paramDto, Callback<Void> callback) {
    ConnectAppUserServiceDefaults.bindAlipay(this, paramDto, callback);
  }

  default void accountWithdrawalLog(AccountWithdrawalLog paramDto,
      Callback<List<AccountWithdrawalLogResponse>> callback) {
    ConnectAppUserServiceDefaults.accountWithdrawalLog(this, paramDto, callback);
  }

  /**
   * ECPM and retain reports use Void callbacks; reportRetain takes no request data at all.
   */
  default void reportEcpm(ReportEcpmDto paramDto, Callback<Void> callback) {
    ConnectAppUserServiceDefaults.reportEcpm(this, paramDto, callback);
  }

  default void reportRetain(Callback<Void> callback) {
    ConnectAppUserServiceDefaults.reportRetain(this, callback);
  }


  default void accountAssetsInfo(String problemId, Callback<List<AccountAssetsResponse>> callback) {
    ConnectAppUserServiceDefaults.accountAssetsInfo(this, problemId, callback);
  }

  /**
   * Takes the same problemId key as accountAssetsInfo but returns no data.
   */
  default void accountAssetsReset(String problemId, Callback<Void> callback) {
    ConnectAppUserServiceDefaults.accountAssetsReset(this, problemId, callback);
  }

  /**
   * Takes only a callback; the default posts the warning without touching any state.
   */
  default void accountLogout(Callback<Void> callback) {
    ConnectAppUserServiceDefaults.accountLogout(this, callback);
  }

  default void accountPayGearPosition(String problemId,
      Callback<List<AccountPayGearPositionResponse>> callback) {
    ConnectAppUserServiceDefaults.accountPayGearPosition(this, problemId, callback);
  }

  /**
   * Order creation and checking are separate defaults; overriding create alone leaves check
   * answering with the warning.
   */
  default void accountPayOrderCreate(AccountPayOrderCreateDto paramDto,
      Callback<AccountPayOrderCreateResponse> callback) {
    ConnectAppUserServiceDefaults.accountPayOrderCreate(this, paramDto, callback);
  }

  default void accountPayOrderCheck(AccountPayOrderCheckDto paramDto,
      Callback<AccountPayOrderCheckResponse> callback) {
    ConnectAppUserServiceDefaults.accountPayOrderCheck(this, paramDto, callback);
  }

  /**
   * Attribute info and report exchange untyped Map<String, Object> data, so key names and value
   * types are not checked at compile time.
   */
  default void accountAttrInfo(Callback<Map<String, Object>> callback) {
    ConnectAppUserServiceDefaults.accountAttrInfo(this, callback);
  }

  default void accountAttrReport(Map<String, Object> paramDto, Callback<Void> callback) {
    ConnectAppUserServiceDefaults.accountAttrReport(this, paramDto, callback);
  }


  /**
   * Uses a Void callback like the other report methods.
   */
  default void reportConversionEvent(ReportConversionEventDto paramDto, Callback<Void> callback) {
    ConnectAppUserServiceDefaults.reportConversionEvent(this, paramDto, callback);
  }

  /**
   * Like every method here, forwards to its static fallback when not overridden.
   */
  default void llmConversationReasoning(LlmConversationReasoningDto paramDto,
      Callback<LlmConversationReasoningResponse> callback) {
    ConnectAppUserServiceDefaults.llmConversationReasoning(this, paramDto, callback);
  }
}
