/*
 * Declares the HTTP GET endpoints of the school service for Retrofit to implement at runtime. A
 * fixed path is resolved against the Retrofit instance's base URL. Each @Query argument becomes a
 * URL-encoded query parameter under the exact key written in its annotation, not the Java
 * parameter name. Every method returns an unexecuted Call typed as a raw Gson JsonElement, so
 * nothing is sent until the caller runs execute or enqueue, and the caller reads the JSON fields
 * itself. Four methods take a whole URL through @Url instead of a fixed path.
 */
package com.alsania.repository.retrofit;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIPlaceHolder {

    /**
     * Example: ("S1","u","x") requests UserRegister?SchoolCode=S1&sUsername=u&sPassword=x; a null
     * argument drops its key, as Retrofit does for null query values.
     */
    @GET("UserRegister")
    Call<JsonElement> loginResponse(@Query("SchoolCode") String schoolCode, @Query("sUsername") String userName,
                                    @Query("sPassword") String passWord);

    /**
     * The only fixed-path call here without query parameters, so the request is the bare path.
     */
    @GET("GetServerDateandTime")
    Call<JsonElement> getServerDateTime();

    /**
     * Keys follow the annotations, so sendId goes out as Sentid and notificationId as
     * Notificationid.
     */
    @GET("UpdateNotificationStatus")
    Call<JsonElement> updateNotificationStatus(@Query("SchoolCode") String schoolCode, @Query("Studentid") String studentId,
                                               @Query("Notificationid") String notificationId, @Query("Type") String type,
                                               @Query("AYear") String AYear, @Query("Sentid") String sendId);

    /**
     * requestId is sent under the key Requestid.
     */
    @GET("UpdateRequestStatus")
    Call<JsonElement> updateRequestStatus(@Query("SchoolCode") String schoolCode, @Query("Studentid") String studentId,
                                          @Query("Requestid") String requestId);

    /**
     * All eight values, including amount and salt id, go in the query as strings, and unlike most
     * calls here no school code is sent.
     */
    @GET("Generatehash")
    Call<JsonElement> payUMoneyHashGeneration(@Query("TotalAmount") String totalAmount, @Query("StudentName") String studentname,
                                              @Query("Mobile") String mobile, @Query("Frmail") String email,
                                              @Query("ProductInfo") String productInfo, @Query("MerchantId") String merchantid,
                                              @Query("TransactionId") String transactionId, @Query("SaltId") String SaltId);

    /**
     * Nine string keys; academiyearId maps to AcyearId and totalColection to TotalCollection.
     */
    @GET("CollectFee")
    Call<JsonElement> postFeeCollectionDetails(@Query("SchoolCode") String schoolCode, @Query("StudentClassId") String studentClassId,
                                               @Query("StudentId") String studentId, @Query("Acyear") String acyear,
                                               @Query("AcyearId") String academiyearId, @Query("FrequencyId") String frequencyId,
                                               @Query("TotalCollection") String totalColection, @Query("Orderid") String orderId,
                                               @Query("PayuMoneyId") String payuId);

    /**
     * Email and mobile number are sent together, so both keys appear unless one argument is null.
     */
    @GET("UpdateEmailandPhone")
    Call<JsonElement> updateEmailPhoneNumber(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                             @Query("EmailId") String email, @Query("MobileNo") String phoneNumber);

    /**
     * Four keys: SchoolCode, StudentId, Acyear and ClassId.
     */
    @GET("GetAcademicyearFeeDetails")
    Call<JsonElement> getAcdemicYearFeeDetails(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                               @Query("Acyear") String acyear, @Query("ClassId") String classId);

    /**
     * Takes the same nine parameters and keys as postFeeCollectionDetails; only the path differs.
     */
    @GET("CollectFeeOnlinePayment")
    Call<JsonElement> collectionFeeDetails(@Query("SchoolCode") String schoolCode, @Query("StudentClassId") String studentClassId,
                                           @Query("StudentId") String studentId, @Query("Acyear") String acyear,
                                           @Query("AcyearId") String academiyearId, @Query("FrequencyId") String frequencyId,
                                           @Query("TotalCollection") String totalColection, @Query("Orderid") String orderId,
                                           @Query("PayuMoneyId") String payuId);

    /**
     * pId is sent under the key PID.
     */
    @GET("GetAtomMultiHeadFeeDetails")
    Call<JsonElement> getAtomMultiProductInfo(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                              @Query("Acyear") String acyear, @Query("FrequencyId") String frequencyId,
                                              @Query("ClassId") String classId, @Query("PID") String pId);

    /**
     * Takes the same four keys as getAcdemicYearFeeDetails but targets the online-payment path.
     */
    @GET("GetAcademicyearFeeDetailsOnlinePayment")
    Call<JsonElement> getACYearFeeDetailsOnlinePayment(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                                       @Query("Acyear") String acyear, @Query("ClassId") String classId);

    /**
     * Differs from collectionFeeDetails by the plural path and a tenth key, Editefeedetails,
     * carried by editFee.
     */
    @GET("CollectFeesOnlinePayment")
    Call<JsonElement> collectionFeesDetails(@Query("SchoolCode") String schoolCode, @Query("StudentClassId") String studentClassId,
                                            @Query("StudentId") String studentId, @Query("Acyear") String acyear,
                                            @Query("AcyearId") String academiyearId, @Query("FrequencyId") String frequencyId,
                                            @Query("TotalCollection") String totalColection, @Query("Orderid") String orderId,
                                            @Query("PayuMoneyId") String payuId, @Query("Editefeedetails") String editFee);

    /**
     * amount is a Double, which Retrofit turns into text with toString by default, so 1500 becomes
     * Amount=1500.0; the other eleven values go out as strings.
     */
    @GET("UpdateonlineTranaction")
    Call<JsonElement> getUpdateonlineTrancation(@Query("SchoolCode") String schoolCode, @Query("Merchantid") String merchantId,
                                                @Query("Studentid") String studentId, @Query("Classid") String ClassId,
                                                @Query("Frequencyid") String frequencyid, @Query("Amount") Double amount,
                                                @Query("Referenceid") String refrenceId, @Query("Transactiondate") String trasactionDate,
                                                @Query("TransactionStatus") String transactionStatus, @Query("Academicyear") String acdYear,
                                                @Query("Paymentgateway") String paymentgateway, @Query("IsUpdate") String isUpdate);

    /**
     * Filters by staff flag, class and date, all sent as strings in whatever format the caller
     * builds.
     */
    @GET("ViewCircular")
    Call<JsonElement> getCirculars(@Query("SchoolCode") String schoolCode, @Query("IsStaff") String isStaff,
                                   @Query("ClassId") String classId, @Query("CircularDate") String circularDate);

    /**
     * Sends the frequency range twice, by value under SelectedFromFrequency and
     * SelectedToFrequency and by index under SelectIndexFromFrequency and SelectIndexToFrequency.
     */
    @GET("GetFrequency")
    Call<JsonElement> getFrequencyAndHead(@Query("SchoolCode") String schoolCode, @Query("Acyear") String acYear,
                                          @Query("StudentId") String studentId, @Query("SelectedFromFrequency") String fromFrequency,
                                          @Query("SelectedToFrequency") String toFrequency,
                                          @Query("SelectIndexFromFrequency") String selectedFromIndex,
                                          @Query("SelectIndexToFrequency") String selectedToIndex);

    /**
     * Example: ("S1","7") requests GetAttendance?SchoolCode=S1&StudentId=7.
     */
    @GET("GetAttendance")
    Call<JsonElement> getAttendanceDetails(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId);

    /**
     * Month, MonthStartDate and MonthEndDate are sent separately, and nothing here checks that the
     * dates fall inside the month.
     */
    @GET("GetStudentMonthWiseAttendance")
    Call<JsonElement> getStudentMonthlyAttendance(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                                  @Query("Month") String month, @Query("MonthStartDate") String startDate,
                                                  @Query("MonthEndDate") String endDate);

    /**
     * Keys: SchoolCode, StudentId and Acyear.
     */
    @GET("GetSelectedYearClassId")
    Call<JsonElement> getAcYearClassId(@Query("SchoolCode") String schoolCode,
                                       @Query("StudentId") String studentId, @Query("Acyear") String acyear);

    /**
     * IsActivity is a string, so the caller supplies the exact flag text.
     */
    @GET("GetAllExamMarks")
    Call<JsonElement> getExamMarks(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                   @Query("IsActivity") String isActivity);

    /**
     * Uses the same three keys as getExamMarks; only the path differs.
     */
    @GET("GetExamMarksAllComponent")
    Call<JsonElement> getExamMarksForHolyAngelsCBSE(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                                    @Query("IsActivity") String isActivity );

    /**
     * Again uses the same three keys as getExamMarks, with a different path.
     */
    @GET("GetAllExamMarksSTJOSSLM")
    Call<JsonElement> getExamMarksForStJosephSalem(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                                   @Query("IsActivity") String isActivity);

    /**
     * Sends only class and date, with no student id.
     */
    @GET("GetHomework")
    Call<JsonElement> getHomeWorks(@Query("SchoolCode") String schoolCode, @Query("ClassId") String classId,
                                   @Query("HomeworkDate") String homeworkDate);

    /**
     * studentId goes out under UserId and the new password under Password; RoleId and
     * MobilePasswordUpdate are sent as strings.
     */
    @GET("ChangePassword")
    Call<JsonElement> getChangePasswordRequest( @Query("SchoolCode") String schoolCode, @Query("UserId")  String studentId,
                                                 @Query("Password") String newPasswordData, @Query("RoleId") String roleId,
                                                 @Query("MobilePasswordUpdate") String mobilePasswordUpdate );

    /**
     * academicId is sent under the key PatternId.
     */
    @GET("GetStudentAllLeaveRequest")
    Call<JsonElement> getAllLeaveRequests(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                          @Query("PatternId") String academicId);

    /**
     * Nine keys; academicId again maps to PatternId, and the session bounds are sent apart from
     * the date bounds.
     */
    @GET("SaveLeaveRequest")
    Call<JsonElement> sendNewLeaveRequest(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                          @Query("ClassId") String classId, @Query("DateFrom") String leaveFrom,
                                          @Query("DateTo") String leaveTo, @Query("SessionFrom") String SessionFrom,
                                          @Query("SessionTo") String SessonTo, @Query("LeaveReason") String reason,
                                          @Query("PatternId") String academicId);

    /**
     * Keys: SchoolCode, Date and ClassId.
     */
    @GET("GetVideoMeetDetails")
    Call<JsonElement> getOnlineClasses(@Query("SchoolCode") String schoolCode, @Query("Date") String date,
                                       @Query("ClassId") String classId);

    /**
     * Takes the same four keys as getAcdemicYearFeeDetails, under a different path.
     */
    @GET("GetClassPaymentdetails")
    Call<JsonElement> getPaymentGatewayDetails(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                               @Query("Acyear") String acYear, @Query("ClassId") String classId);

    /**
     * Keys carry an R prefix here: RStudentId and RDate.
     */
    @GET("ViewRemark")
    Call<JsonElement> getRemarks(@Query("SchoolCode") String schoolCode, @Query("RStudentId") String studentId,
                                 @Query("RDate") String date);

    /**
     * The id keys are spelled Studentid and Classid and are sent exactly as written.
     */
    @GET("GetResultPublishedStudent")
    Call<JsonElement> getResultAllowedStudent(@Query("SchoolCode") String schoolCode, @Query("Studentid") String studentId,
                                              @Query("Classid") String classId);

    /**
     * limit is a string, so a count such as 5 is passed as the text "5".
     */
    @GET("GetStudentwiseAchievementDetails")
    Call<JsonElement> getAchievements(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                      @Query("ClassId") String classId, @Query("Limit") String limit);

    /**
     * Needs only school and class.
     */
    @GET("GetTimeTable")
    Call<JsonElement> getClassTimetable(@Query("SchoolCode") String schoolCode, @Query("ClassId") String classId);

    /**
     * Keys Classid and Groupid are sent as lowercase-id spellings.
     */
    @GET("GetExamSyllabus")
    Call<JsonElement> getExamSyllabus(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                      @Query("Classid") String classId, @Query("Groupid") String groupId);

    /**
     * Keys: SchoolCode and ClassId.
     */
    @GET("GetAttSession")
    Call<JsonElement> getSessions(@Query("SchoolCode") String schoolCode, @Query("ClassId") String classId);

    /**
     * Takes class, date and student together.
     */
    @GET("GetAttendanceStudentDetails")
    Call<JsonElement> getSessionAttendance(@Query("SchoolCode") String schoolCode, @Query("ClassId") String classId,
                                           @Query("Date") String date, @Query("StudentId") String studentId);

    /**
     * Overloaded: this two-argument form calls GetFeeDueAcyear.
     */
    @GET("GetFeeDueAcyear")
    Call<JsonElement> getFeeDueAcademicYear(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId);

    /**
     * The three-argument form calls a different path, GetFeeDueAcademicyear, so the number of
     * arguments picks the endpoint.
     */
    @GET("GetFeeDueAcademicyear")
    Call<JsonElement> getFeeDueAcademicYear(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                            @Query("StudentGradeCategory") String studentGradeCategory);

    /**
     * Keys: SchoolCode and StudentId.
     */
    @GET("GetStudentAcademicYearDetails")
    Call<JsonElement> getStudentAcYearDetails(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId);

    /**
     * Keys: SchoolCode and StudentId.
     */
    @GET("GetStudentFeePaidACYear")
    Call<JsonElement> getStudentFeePaidACYear(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId);

    /**
     * The year is sent under Academicyear, not Acyear.
     */
    @GET("GetStudentFeePaidDetails")
    Call<JsonElement> getStudentFeePaidDetails(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                               @Query("Academicyear") String acYear);

    /**
     * Takes the same three keys as getStudentFeePaidDetails, under a different path.
     */
    @GET("GetReceiptWiseStudentFeePaidDetails")
    Call<JsonElement> getStudentHeadWiseFeePaidDetails(@Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                                       @Query("Academicyear") String acYear);

    /**
     * Scoped to school and year only, with no student id.
     */
    @GET("GetHeadWiseMarginAmount")
    Call<JsonElement> getHeadWiseMarginAmount(@Query("SchoolCode") String schoolCode, @Query("Acyear") String acYear);

    /**
     * Takes only the school code.
     */
    @GET("GetSchoolMobileServiceURL")
    Call<JsonElement> getServiceURL(@Query("SchoolCode") String schoolCode);

    /**
     * Keys: DateFrom, DateTo and ClassId, plus the school code.
     */
    @GET("GetClassSessionDetailsBetweenDates")
    Call<JsonElement> getSessionSchedules(@Query("SchoolCode") String schoolCode, @Query("DateFrom") String dateFrom,
                                          @Query("DateTo") String dateTo, @Query("ClassId") String classId);

    @GET
    Call<JsonElement> getMySheet(@Url String url);

    @GET
    Call<JsonElement> getLatestNews(@Url String url);

    @GET
    Call<JsonElement> getJokes(@Url String url);

    @GET
    Call<JsonElement> getDrawings(@Url String url);

    /**
     * PrevSyncDate carries the caller's previous sync date, and the student key is spelled
     * StudentID.
     */
    @GET("GetCurrentDateVoiceMessages")
    Call<JsonElement> getVoiceMessages(@Query("SchoolCode") String schoolCode, @Query("ClassId") String classId,
                                       @Query("PrevSyncDate") String prevSyncDate, @Query("StudentID") String studentId );

    /**
     * The path is SaveUserName; the ints are sent as decimal text, so 42 and 1 give Studentid=42
     * and IsnNewRegister=1.
     */
    @GET("SaveUserName")
    Call<JsonElement> changePassword(@Query("SchoolCode") String schoolCode, @Query("Studentid") int studentId,
                                     @Query("Username") String userName, @Query("Password") String password,
                                     @Query("IsnNewRegister") int isNewRegister);

    /**
     * Looks up by mobile number rather than student id.
     */
    @GET("GetStudentdetails")
    Call<JsonElement> studentDetailsResponse(@Query("SchoolCode") String schoolCode, @Query("MobileNo") String mobileNo);

    /**
     * Mixes strings and ints; the int ids go out as decimal text under the lowercase keys
     * studentid and classid.
     */
    @GET("SendOTPSMS")
    Call<JsonElement> studentOTPResponse(@Query("SchoolCode") String schoolCode, @Query("MobileNo") String mobileNumber,
                                         @Query("Admissionno") String admissionNo, @Query("Name") String name,
                                         @Query("studentid") int studentId, @Query("classid") int classId,
                                         @Query("Classname") String className, @Query("IsnNewRegister") int isNewRegister);

    /**
     * The admission number is sent under the key Admissno.
     */
    @GET("getTransportDetails")
    Call<JsonElement> getTransportDetails( @Query("SchoolCode") String schoolCode, @Query("Admissno") String admissionNo);

    /**
     * FilterBy, Limit and FilterValue are all strings.
     */
    @GET("GetClinicalRecords")
    Call<JsonElement> getMedicalRecords( @Query("SchoolCode") String schoolCode, @Query("FilterBy") String filterBy,
                                         @Query("Limit") String limit, @Query("FilterValue") String filterValue);

    /**
     * Adds AcademicYear and IsActivity to the usual school and student keys.
     */
    @GET("GetStudentAllExamMarksDetails")
    Call<JsonElement> getExamMarksYearWise( @Query("SchoolCode") String schoolCode, @Query("StudentId") String studentId,
                                            @Query("AcademicYear") String academicYear, @Query("IsActivity") String isActivity);

    /**
     * Keys: SchoolCode and Studentid.
     */
    @GET("GetSelectedProfileFields")
    Call<JsonElement> getProfileFieldsToUpdate( @Query("SchoolCode") String schoolCode, @Query("Studentid") String studentId);

    /**
     * fieldValues and fieldValuesText go out under FieldValues and FieldValuestxt.
     */
    @GET("UpdateProfileFields")
    Call<JsonElement> uploadProfileFields( @Query("SchoolCode") String schoolCode, @Query("Studentid") String studentId,
                                           @Query("Classid") String classId, @Query("FieldId") String fieldId,
                                           @Query("FieldValues") String fieldValues, @Query("FieldValuestxt") String fieldValuesText);

    /**
     * Scoped by class and the IsActivity flag.
     */
    @GET("GetCBSEExamTimeTable")
    Call<JsonElement> getCBSEExamTimetable( @Query("SchoolCode") String schoolCode, @Query("ClassId") String classId,
                                            @Query("IsActivity") String isActivity);

    /**
     * Keys: SchoolCode and Classid.
     */
    @GET("GetAllExamName")
    Call<JsonElement> getExamsForSyllabus( @Query("SchoolCode") String schoolCode, @Query("Classid") String classId);

}
