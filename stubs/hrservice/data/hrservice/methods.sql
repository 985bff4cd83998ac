-- Web methods of the HR service stand-in. "--@ name=reply" starts an entry (several names may
-- share it); reply is dataset, json or value. :Name is the request's named value of that name.
-- Statements end with ";" at the end of a line; each query gives one table of the reply.

--@ ValidateUserLoginJson=json
SELECT CAST(e.EMP_CODE AS VARCHAR) AS EMP_CODE, u.USER_ID AS User_Name, u.USER_ID AS User_ID, e.EMP_NAME AS FullName,
       CAST(c.COMPANY_CODE AS VARCHAR) AS Company_Code, c.COMPANY_NAME AS Company_Name, u.USER_TYPE AS User_Type,
       u.USER_TYPE_CODE AS User_Type_Code, c.CLIENT_CODE AS ClientCode, c.CONNECTION_STRING AS Connection_String,
       FORMATDATETIME(e.DOJ, 'dd-MMM-yyyy') AS DOJ
  FROM USERS u JOIN EMPLOYEE e ON e.EMP_CODE = u.EMP_CODE JOIN COMPANY c ON c.COMPANY_CODE = e.COMPANY_CODE
 WHERE LOWER(u.USER_ID) = LOWER(:UserId) AND u.PASSWORD = :Password;

-- Profile, notifications, employee details
--@ getProfile=dataset getProfileJson=json
SELECT e.EMP_CODE, e.EMP_NAME AS Emp_Name, c.COMPANY_NAME, d.DEPT_NAME, e.DESIGNATION AS Designation, e.GRADE_DESC,
       e.EMAIL_ID AS Email_Id, h.EMP_NAME AS HOD_Name, e.BANK_NAME AS Bank_Name, e.BANK_ACCNO AS Bank_AccNo,
       e.LOCAL_ADDRESS AS Local_Address, e.PERMANENT_ADDRESS AS Permanent_Address, e.MOBILE_NO AS MobileNo,
       e.PF_NUMBER AS PF_Number, e.UAN_NO AS Emp_UAN_No, e.ESI_NUMBER AS ESI_Number, e.DOJ, e.PAN_NO, e.UID_NO AS Emp_UID_No
  FROM EMPLOYEE e JOIN COMPANY c ON c.COMPANY_CODE = e.COMPANY_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
  LEFT JOIN EMPLOYEE h ON h.EMP_CODE = d.HOD_CODE
 WHERE e.EMP_CODE = :EmpCode;

--@ changePassword=value
UPDATE USERS SET PASSWORD = :NewPassword WHERE EMP_CODE = :EmpCode;
SELECT CASE WHEN COUNT(*) > 0 THEN 'Password Changed Successfully' ELSE 'No login found for this employee' END
  FROM USERS WHERE EMP_CODE = :EmpCode AND PASSWORD = :NewPassword;

--@ getApprovalLevels=dataset
SELECT t.TRAN_NAME AS Tran_Name, e.EMP_NAME AS Emp_Name,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 1 THEN p.EMP_NAME END), ' ') AS Approver1,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 2 THEN p.EMP_NAME END), ' ') AS Approver2,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 3 THEN p.EMP_NAME END), ' ') AS Approver3,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 1 THEN a.MANDATORY_IND END), 0) AS Mandatory_Ind1,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 2 THEN a.MANDATORY_IND END), 0) AS Mandatory_Ind2,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 3 THEN a.MANDATORY_IND END), 0) AS Mandatory_Ind3
  FROM APPROVER_LEVEL a JOIN TRANSACTION_TYPE t ON t.TRAN_CODE = a.TRAN_CODE
  JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMPLOYEE p ON p.EMP_CODE = a.APPROVER_CODE
 WHERE a.EMP_CODE = :EmpCode
 GROUP BY t.TRAN_CODE, t.TRAN_NAME, e.EMP_NAME ORDER BY t.TRAN_CODE;

--@ getAlertMessagesJson=json
SELECT m.MESSAGE_TYPE AS Message_Type, m.MSG_BODY AS Msg_Body, m.MSG_SUBJECT AS Msg_Subject,
       CASE WHEN m.ATTACHMENT_DATA IS NULL THEN '0' ELSE '1' END AS Attachment_Ind, m.DOC_NO AS Doc_No
  FROM ALERT_MESSAGE m JOIN EMPLOYEE e ON e.COMPANY_CODE = m.COMPANY_CODE
 WHERE e.EMP_CODE = :EmpCode AND (m.EMP_CODE IS NULL OR m.EMP_CODE = e.EMP_CODE)
 ORDER BY m.DOC_NO DESC;

--@ getAlertAttachment=json
SELECT ATTACHMENT_EXT AS Attachment_Ext, ATTACHMENT_DATA AS Attachment_Data
  FROM ALERT_MESSAGE WHERE DOC_NO = :DocNo AND ATTACHMENT_DATA IS NOT NULL;

--@ EmployeeMiscCounterDetails=json
SELECT e.EMP_NAME AS EmpName, e.EMP_CODE AS EmpCode, c.LEAVE_DAYS AS "Leave", c.OSD, c.COFF, c.EARLY_GO AS EarlyGo,
       c.LATE_COME AS LateCome, c.MISPUNCH AS MisPunch, c.PRESENT AS Present, c.ABSENT AS Absent
  FROM EMPLOYEE e JOIN EMPLOYEE_COUNTER c ON c.EMP_CODE = e.EMP_CODE
 WHERE e.EMP_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode;

--@ RetriveTimeSheetEntry_MonthlyForEmployee=json
SELECT t.COMPANY_CODE AS Company_Code, YEAR(DATEADD(MONTH, -3, t.DOC_DATE)) AS FYear, t.EMP_CODE AS Emp_Code,
       t.SR_NO AS SrNo, t.ACTIVITY_CODE AS Activity_Code, a.ACTIVITY_NAME AS Activity_Name, t.PROJECT_CODE AS Project_Code,
       p.PROJECT_NAME AS Project_Name, FORMATDATETIME(DATEADD(MINUTE, DATEDIFF(MINUTE, t.START_TIME, t.END_TIME), TIME '00:00:00'), 'H:mm') AS Hours,
       t.REMARK AS Remark,
       FORMATDATETIME(DATEADD(MINUTE, SUM(DATEDIFF(MINUTE, t.START_TIME, t.END_TIME)) OVER (PARTITION BY t.DOC_DATE), TIME '00:00:00'), 'H:mm') AS Total_Hrs,
       FORMATDATETIME(t.START_TIME, 'HH:mm') AS StartTime, FORMATDATETIME(t.END_TIME, 'HH:mm') AS EndTime, t.STATUS_CODE AS Status_Code, s.STATUS_NAME AS Status_Name,
       t.SEND_FOR_APPROVAR AS SendForApprovar, t.APP_REJ_STATUS AS AppRejStatus,
       DATEDIFF(MINUTE, t.START_TIME, t.END_TIME) AS Minutes, t.APP_LEVEL AS App_Level, t.ON_SITE AS OnSite,
       t.OFF_SITE AS Offsite, t.DOC_DATE AS Doc_Date, t.APP_REJ_REMARK AS AppRejRemark,
       p.PROJECT_NAME || ' (' || p.CUSTOMER_NAME || ')' AS ProjectNameWith_Cust, t.KM_TRAVELED AS KM_Traveled,
       t.WORK_ID AS WorkID, t.COMPLETED_PER AS Completed_per, p.PROJECT_DISC AS ProjectDisc, e.EMP_NAME AS EMPNAME
  FROM TIMESHEET t JOIN EMPLOYEE e ON e.EMP_CODE = t.EMP_CODE JOIN ACTIVITY a ON a.ACTIVITY_CODE = t.ACTIVITY_CODE
  JOIN PROJECT p ON p.PROJECT_CODE = t.PROJECT_CODE JOIN TIMESHEET_STATUS s ON s.STATUS_CODE = t.STATUS_CODE
 WHERE t.EMP_CODE = :EmpCode AND t.COMPANY_CODE = :CompanyCode
   AND YEAR(t.DOC_DATE) = YEAR(CURRENT_DATE) AND MONTH(t.DOC_DATE) = MONTH(CURRENT_DATE)
 ORDER BY t.DOC_DATE, t.SR_NO;
