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

/**
 * Contract for account, attribution, task, asset, payment and reporting calls. Results go to the
 * callback, not to a return value.
 */
public interface ConnectAppUserService {

  /**
   * Message used when the active service type does not provide a method.
   */
  String ILLEGAL_SCHEME = "current service does not support calling this method";

  /**
   * Overload without a DTO; request parameters must come from elsewhere.
   */
  void attributionRough(Callback<AttributionRoughResponse> callback);

  void attributionRough(AttributionRoughDto paramDto, Callback<AttributionRoughResponse> callback);

  void attributionAccurate(AttributionDto paramDto, Callback<AttributionAccurateResponse> callback);

  void accountInfo(Callback<AccountInfoResponse> callback);

  void accountAuthClean(Callback<Void> callback);

  void bindWeChat(AccountBindWeChatDto paramDto, Callback<AccountInfoResponse> callback);

  /**
   * Fetches task info for the given account id.
   */
  void accountTaskInfo(String accountId, Callback<List<AccountTaskResponse>> callback);

  void taskScheduleReport(ScheduleReportDto paramDto, Callback<Void> callback);

  void taskScheduleReward(TaskScheduleRewardDto paramDto,
      Callback<List<TaskScheduleRewardResponse>> callback);

  /**
   * The problemId identifies the withdrawal scope being queried.
   */
  void accountWithdraw(String problemId, Callback<List<AccountWithdrawResponse>> callback);

  void accountAssetsWithdrawal(AccountAssetsWithdrawalDto paramDto, Callback<Void> callback);

  void bindAlipay(AccountBindAliPayDto paramDto, Callback<Void> callback);

  void accountWithdrawalLog(AccountWithdrawalLog paramDto,
      Callback<List<AccountWithdrawalLogResponse>> callback);

  void reportEcpm(ReportEcpmDto paramDto, Callback<Void> callback);

  /**
   * Takes no DTO; any request data must come from cached state.
   */
  void reportRetain(Callback<Void> callback);


  void accountAssetsInfo(String problemId, Callback<List<AccountAssetsResponse>> callback);

  void accountAssetsReset(String problemId, Callback<Void> callback);

  /**
   * Ends the account session; the callback gets no payload.
   */
  void accountLogout(Callback<Void> callback);

  void accountPayGearPosition(String problemId,
      Callback<List<AccountPayGearPositionResponse>> callback);

  void accountPayOrderCreate(AccountPayOrderCreateDto paramDto,
      Callback<AccountPayOrderCreateResponse> callback);

  void accountPayOrderCheck(AccountPayOrderCheckDto paramDto,
      Callback<AccountPayOrderCheckResponse> callback);

  /**
   * Returns free-form attributes as a map instead of a typed response.
   */
  void accountAttrInfo(Callback<Map<String, Object>> callback);

  /**
   * Sends arbitrary key/value attributes, unvalidated at this layer.
   */
  void accountAttrReport(Map<String, Object> paramDto, Callback<Void> callback);


  /**
   * Reports one conversion event described by the DTO.
   */
  void reportConversionEvent(ReportConversionEventDto paramDto, Callback<Void> callback);

  /**
   * Sends a conversation request and delivers a single reasoning response.
   */
  void llmConversationReasoning(LlmConversationReasoningDto paramDto,
      Callback<LlmConversationReasoningResponse> callback);
}
