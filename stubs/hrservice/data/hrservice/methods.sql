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

-- Dashboards for heads, HR and management. A head (HOD) sees the departments he heads; HR and the
-- MD see all. A day's status: P present, A absent (also no row), L leave, OD out-station duty.
--@ sprocCheckUserRightsForDashbordjson=json
SELECT CASE WHEN EXISTS (SELECT 1 FROM DASHBOARD_RIGHTS WHERE LOWER(USER_ID) = LOWER(:UserId) AND DASHBOARD_CODE = :DashboardCode)
       THEN '1' ELSE '0' END AS Column1;

--@ procRetriveAttendenceDataForHOD_DashBordjson=json procRetriveAttendenceDataForHR_DashBordjson=json
SELECT d.DEPT_NAME AS Department, SUM(CASE WHEN a.STATUS = 'P' THEN 1 ELSE 0 END) AS Present,
       SUM(CASE WHEN a.STATUS IS NULL OR a.STATUS = 'A' THEN 1 ELSE 0 END) AS Absent,
       SUM(CASE WHEN a.STATUS = 'L' THEN 1 ELSE 0 END) AS "Leave", SUM(CASE WHEN a.STATUS = 'OD' THEN 1 ELSE 0 END) AS Outstation,
       COUNT(*) AS Total
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE
  LEFT JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 WHERE :EmpCode IS NULL OR d.HOD_CODE = :EmpCode
 GROUP BY d.DEPT_CODE, d.DEPT_NAME ORDER BY d.DEPT_CODE;

--@ procRetriveAttendenceFullDetailsDataForHOD_DashBordjson=json procRetriveAttendenceFullDetailsDataForHR_DashBordjson=json
SELECT e.EMP_CODE AS "Emp Code", e.EMP_NAME AS "Emp Name", e.MOBILE_NO AS MobileNo, COALESCE(a.IN_LOCATION, '') AS Location,
       CASE COALESCE(a.STATUS, 'A') WHEN 'P' THEN 'Present' WHEN 'L' THEN 'Leave' WHEN 'OD' THEN 'Outstation' ELSE 'Absent' END AS Status
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE
  LEFT JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 WHERE d.DEPT_NAME = :Dept
   AND (:CellNo = '5' OR COALESCE(a.STATUS, 'A') = CASE :CellNo WHEN '1' THEN 'P' WHEN '2' THEN 'A' WHEN '3' THEN 'L' ELSE 'OD' END)
 ORDER BY e.EMP_CODE;

--@ GetAbsentEmpDetails=json
SELECT :Date AS "Date", e.EMP_CODE AS EmpCode, e.EMP_NAME AS EmpName, a.REASON AS Reason, d.DEPT_NAME AS Department
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE
  LEFT JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode AND COALESCE(a.STATUS, 'A') = 'A'
 ORDER BY e.EMP_CODE;

--@ GetEmpInPunchOutPunchDetails=json
SELECT a.ATT_DATE AS "Date", e.EMP_CODE AS Emp_Code, e.EMP_NAME AS EmpName, a.IN_PUNCH AS InPunch, a.IN_LOCATION AS Location_Of_InPunch,
       a.OUT_PUNCH AS OutPunch, a.OUT_LOCATION AS Location_Of_OutPunch
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode AND a.IN_PUNCH IS NOT NULL
   AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 ORDER BY a.IN_PUNCH;

--@ GetEmpMisPunchDetails=json
SELECT a.ATT_DATE AS DT, e.EMP_CODE AS Emp_Code, e.EMP_NAME AS EmpName, CASE WHEN a.IN_PUNCH IS NULL THEN 'In' ELSE 'Out' END AS Type
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode AND a.STATUS = 'P' AND (a.IN_PUNCH IS NULL OR a.OUT_PUNCH IS NULL)
   AND FORMATDATETIME(a.ATT_DATE, 'MMM-yyyy', 'en') = :Date
 ORDER BY a.ATT_DATE, e.EMP_CODE;

--@ GetEmpLateComeEarlyGoDetails=json
SELECT a.ATT_DATE AS "Date", e.EMP_CODE AS EmpCode, e.EMP_NAME AS EmpName,
       CASE WHEN CAST(a.IN_PUNCH AS TIME) > a.SHIFT_IN THEN 'Late Come' ELSE '' END AS LateComeStatus, a.IN_PUNCH AS InTime,
       CASE WHEN CAST(a.OUT_PUNCH AS TIME) < a.SHIFT_OUT THEN 'Early Go' ELSE '' END AS EarlyGoStatus, a.OUT_PUNCH AS OutTime,
       FORMATDATETIME(DATEADD(MINUTE, DATEDIFF(MINUTE, a.IN_PUNCH, a.OUT_PUNCH), TIME '00:00:00'), 'H:mm') AS ActHRS
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode
   AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
   AND (CAST(a.IN_PUNCH AS TIME) > a.SHIFT_IN OR CAST(a.OUT_PUNCH AS TIME) < a.SHIFT_OUT)
 ORDER BY e.EMP_CODE;

--@ GetEmpOSDDetails=json
SELECT e.EMP_CODE AS Emp_Code, e.EMP_NAME AS EmpName, FORMATDATETIME(a.ATT_DATE, 'dd-MMM-yyyy', 'en') AS "Date", a.REASON AS Reason,
       p.PROJECT_NAME AS Project_Name, a.ACTIVITY_NAME AS Activity_Name
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE
  LEFT JOIN PROJECT p ON p.PROJECT_CODE = a.PROJECT_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode AND a.STATUS = 'OD' AND FORMATDATETIME(a.ATT_DATE, 'MMM-yyyy', 'en') = :Date
 ORDER BY a.ATT_DATE, e.EMP_CODE;

--@ GetODResourceDetails=json
SELECT e.EMP_CODE AS EmpCode, e.EMP_NAME AS EmpName, 'Project' AS Ref_Category, a.PROJECT_CODE AS Ref_No, p.CUSTOMER_NAME AS Customer,
       a.ACTIVITY_NAME AS Status, a.IN_LOCATION AS Location
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE
  LEFT JOIN PROJECT p ON p.PROJECT_CODE = a.PROJECT_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode AND a.STATUS = 'OD'
   AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 ORDER BY e.EMP_CODE;

--@ GetEmpLeaveUsedDetails=json
SELECT e.EMP_CODE, e.EMP_NAME AS Emp_Name, SUM(CASE WHEN a.STATUS = 'L' THEN 1 ELSE 0 END) AS LeaveUsed,
       SUM(CASE WHEN a.LEAVE_TYPE = 'SHL' THEN 1 ELSE 0 END) AS ShortLeave, COALESCE(SUM(a.COFF_EARNED), 0) AS COFFEarned
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE
  LEFT JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE AND FORMATDATETIME(a.ATT_DATE, 'MMM-yyyy', 'en') = :Date
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode
 GROUP BY e.EMP_CODE, e.EMP_NAME ORDER BY e.EMP_CODE;

--@ GetHODEmpList=json
SELECT e.EMP_CODE AS Emp_Code, e.EMP_NAME AS Emp_Name, u.USER_ID AS User_Id, u.USER_TYPE AS UserType,
       FORMATDATETIME(e.DOJ, 'dd-MMM-yyyy', 'en') AS DOJ, CASE WHEN u.USER_ID IS NULL THEN 'No' ELSE 'Yes' END AS Mobile_App_Allowed
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE LEFT JOIN USERS u ON u.EMP_CODE = e.EMP_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode
 ORDER BY e.EMP_CODE;

--@ procRetriveLoanDetailDataForHR_DashBordjson=json
SELECT d.DEPT_NAME AS Department, SUM(l.LOAN_AMOUNT) AS "Loan Amount", SUM(l.CLEARED_AMOUNT) AS "Cleared Amount",
       SUM(l.LOAN_AMOUNT - l.CLEARED_AMOUNT) AS "Pending Amount"
  FROM EMP_LOAN l JOIN EMPLOYEE e ON e.EMP_CODE = l.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE l.LOAN_DATE <= CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 GROUP BY d.DEPT_CODE, d.DEPT_NAME ORDER BY d.DEPT_CODE;

--@ procRetriveLoanFullDetailsDataForMD_DashBordjson=json
SELECT e.EMP_CODE AS "Emp Code", e.EMP_NAME AS "Emp Name", l.LOAN_TYPE AS "Loan Type", l.LOAN_AMOUNT AS "Loan Amount",
       l.CLEARED_AMOUNT AS "Cleared Amount", l.LOAN_AMOUNT - l.CLEARED_AMOUNT AS "Pending Amount"
  FROM EMP_LOAN l JOIN EMPLOYEE e ON e.EMP_CODE = l.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE d.DEPT_NAME = :Department AND l.LOAN_DATE <= CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 ORDER BY l.LOAN_NO;

--@ GetAllProjectListjson=json
SELECT PROJECT_CODE AS Project_Code, PROJECT_NAME AS Project_Name, CUSTOMER_NAME AS CustomerName FROM PROJECT ORDER BY PROJECT_CODE;

--@ procRetriveProjectDetailDataForMD_DashBordjson=json
SELECT d.DEPT_NAME AS Dept_Name, c.EXPENSE_AMOUNT AS Expense_Amount, c.OFFSITE_AMOUNT AS OffSite_Amount, c.OFFSITE_HRS AS OffSite_Hrs,
       c.ONSITE_AMOUNT AS OnSite_Amount, c.ONSITE_HRS AS OnSite_Hrs
  FROM PROJECT_COST c JOIN DEPARTMENT d ON d.DEPT_CODE = c.DEPT_CODE
 WHERE c.PROJECT_CODE = :ProjectCode ORDER BY d.DEPT_CODE;

--@ GetAmountinRsOrLac=value
SELECT CASE WHEN MAX(AMOUNT) >= 100000 THEN 'Amount in Lac' ELSE 'Amount in Rs' END FROM MANPOWER_COST WHERE COST_TYPE = '0';

--@ procRetriveCostingDetailDataForMD_DashBordjson=json
SELECT d.DEPT_NAME AS Department,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 1 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Jan, SUM(CASE WHEN MONTH(m.COST_MONTH) = 2 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Feb,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 3 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Mar, SUM(CASE WHEN MONTH(m.COST_MONTH) = 4 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Apr,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 5 THEN m.AMOUNT / u.DIV ELSE 0 END) AS May, SUM(CASE WHEN MONTH(m.COST_MONTH) = 6 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Jun,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 7 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Jul, SUM(CASE WHEN MONTH(m.COST_MONTH) = 8 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Aug,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 9 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Sep, SUM(CASE WHEN MONTH(m.COST_MONTH) = 10 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Oct,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 11 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Nov, SUM(CASE WHEN MONTH(m.COST_MONTH) = 12 THEN m.AMOUNT / u.DIV ELSE 0 END) AS "Dec",
       SUM(m.AMOUNT / u.DIV) AS Total
  FROM MANPOWER_COST m JOIN DEPARTMENT d ON d.DEPT_CODE = m.DEPT_CODE,
       (SELECT CASE WHEN :CostType = '0' AND MAX(AMOUNT) >= 100000 THEN 100000 ELSE 1 END AS DIV FROM MANPOWER_COST WHERE COST_TYPE = '0') u,
       (SELECT CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE) AS D) t
 WHERE m.COST_TYPE = :CostType
   AND YEAR(DATEADD(MONTH, -3, m.COST_MONTH)) = YEAR(DATEADD(MONTH, -3, t.D))
 GROUP BY d.DEPT_CODE, d.DEPT_NAME ORDER BY d.DEPT_CODE;

--@ procRetriveOTDetailDataForHR_DashBordjson=json
SELECT d.DEPT_NAME AS Department, SUM(o.OT_AMOUNT) AS "OT Amount"
  FROM OVERTIME o JOIN EMPLOYEE e ON e.EMP_CODE = o.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE FORMATDATETIME(o.OT_DATE, 'MMM-yyyy', 'en') = :Date
 GROUP BY d.DEPT_CODE, d.DEPT_NAME ORDER BY d.DEPT_CODE;

--@ procRetriveOTSummaryDataForHR_DashBordjson=json
SELECT e.EMP_CODE AS "Emp Code", d.DEPT_NAME AS Department, SUM(o.OT_AMOUNT) AS "OT Amount", e.EMP_NAME AS "Emp Name", MAX(o.LOCATION) AS Location
  FROM OVERTIME o JOIN EMPLOYEE e ON e.EMP_CODE = o.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE FORMATDATETIME(o.OT_DATE, 'MMM-yyyy', 'en') = :Date AND d.DEPT_NAME = :Dept
 GROUP BY e.EMP_CODE, d.DEPT_NAME, e.EMP_NAME ORDER BY e.EMP_CODE;

--@ procRetriveApprovalDataForHR_DashBordjson=json
SELECT d.DEPT_NAME AS Department, SUM(CASE WHEN r.APP_TYPE = 'COFF' THEN 1 ELSE 0 END) AS "Total COFF",
       SUM(CASE WHEN r.APP_TYPE = 'Leave' THEN 1 ELSE 0 END) AS "Total Leave", SUM(CASE WHEN r.APP_TYPE = 'OD' THEN 1 ELSE 0 END) AS "Total OD"
  FROM APPLICATION_REGISTER r JOIN EMPLOYEE e ON e.EMP_CODE = r.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE r.STATUS = 'Pending' AND FORMATDATETIME(r.FROM_DATE, 'MMM-yyyy', 'en') = :Date
 GROUP BY d.DEPT_CODE, d.DEPT_NAME ORDER BY d.DEPT_CODE;

--@ procRetrivePendingApprovalSummaryDataForHR_DashBordjson=json
SELECT e.EMP_CODE AS "Emp Code", d.DEPT_NAME AS Department, e.EMP_NAME AS "Emp Name",
       FORMATDATETIME(r.FROM_DATE, 'dd-MMM-yyyy', 'en') AS "From Date", FORMATDATETIME(r.TO_DATE, 'dd-MMM-yyyy', 'en') AS "To Date",
       COALESCE(r.LEAVE_TYPE, r.APP_TYPE) AS "Leave Type", r.DAY_TYPE AS "Day Type"
  FROM APPLICATION_REGISTER r JOIN EMPLOYEE e ON e.EMP_CODE = r.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE r.STATUS = 'Pending' AND FORMATDATETIME(r.FROM_DATE, 'MMM-yyyy', 'en') = :Date AND d.DEPT_NAME = :Dept
   AND r.APP_TYPE = CASE :Column WHEN '1' THEN 'OD' WHEN '2' THEN 'Leave' WHEN '3' THEN 'COFF' ELSE r.APP_TYPE END
 ORDER BY r.APP_NO;

-- Engagement: polls, moods, feedback, wish board, holiday calendar

--@ CheckUserRightsForESSAndApp=json
SELECT CASE WHEN EXISTS (SELECT 1 FROM USERS u JOIN USER_RIGHTS r ON r.USER_TYPE_CODE = u.USER_TYPE_CODE
                          WHERE u.EMP_CODE = :EmpCode AND r.TRANSACTION_CODE = :TransactionCode) THEN '1' ELSE '0' END AS Rights_Exist;

--@ GetPollForVote=json
SELECT * FROM POLL_VIEW WHERE Viewer = :EmpCode AND CreatedByOwn = 0 AND Revoked = 0 AND PollEnded_Ind = 0 ORDER BY PollEndDate;

--@ GetCreatedPollList=json
SELECT * FROM POLL_VIEW WHERE Viewer = :EmpCode AND CreatedByOwn = 1 AND Revoked = 0 AND PollEnded_Ind = 0 ORDER BY PollCreatedOn DESC;

--@ GetPollHistory=json
SELECT * FROM POLL_VIEW WHERE Viewer = :EmpCode AND CreatedByOwn = 0 AND Revoked = 0 AND PollEnded_Ind = 1 ORDER BY PollEndDate DESC;

--@ GetCreatedPollHistory=json
SELECT * FROM POLL_VIEW WHERE Viewer = :EmpCode AND CreatedByOwn = 1 AND Revoked = 0 AND PollEnded_Ind = 1 ORDER BY PollEndDate DESC;

--@ GetPollDetailsForNotification=json
SELECT * FROM POLL_VIEW WHERE Viewer = :EmpCode AND Poll_Id = :PollId AND Revoked = 0;

--@ GetPollDetailAndAnalysis=json
SELECT o.OPT AS Poll_Response, COUNT(v.EMP_CODE) AS Vote_Count,
       CAST(CASE WHEN w.TotalVote = 0 THEN 0 ELSE ROUND(100.0 * COUNT(v.EMP_CODE) / w.TotalVote, 2) END AS DOUBLE) AS Perc,
       w.TargetAudianceAll, w.TargetAudianceSpecific, w.TargetCompany, w.TargetBranch, w.TargetDepatment, w.TargetDesignation, w.TargetGender
  FROM (SELECT POLL_ID, 1 AS N, OPTION1 AS OPT FROM POLL UNION ALL SELECT POLL_ID, 2, OPTION2 FROM POLL
        UNION ALL SELECT POLL_ID, 3, OPTION3 FROM POLL UNION ALL SELECT POLL_ID, 4, OPTION4 FROM POLL) o
  JOIN POLL_VIEW w ON w.Poll_Id = CAST(o.POLL_ID AS VARCHAR) AND w.Viewer = :EmpCode
  LEFT JOIN POLL_VOTE v ON v.POLL_ID = o.POLL_ID AND v.RESPONSE = o.OPT
 WHERE o.POLL_ID = :PollId AND o.OPT <> ''
 GROUP BY o.N, o.OPT, w.TotalVote, w.TargetAudianceAll, w.TargetAudianceSpecific, w.TargetCompany, w.TargetBranch, w.TargetDepatment, w.TargetDesignation, w.TargetGender
 ORDER BY o.N;
SELECT v.RESPONSE AS Poll_Response, e.EMP_NAME AS "Response By", FORMATDATETIME(v.RESPONSE_ON, 'yyyy-MM-dd''T''HH:mm:ssZ') AS "Response On"
  FROM POLL_VOTE v JOIN EMPLOYEE e ON e.EMP_CODE = v.EMP_CODE JOIN POLL p ON p.POLL_ID = v.POLL_ID
 WHERE v.POLL_ID = :PollId AND p.CREATED_BY = :EmpCode ORDER BY v.RESPONSE_ON;

--@ SavePollForVote=value
INSERT INTO POLL_VOTE SELECT CAST(w.Poll_Id AS INT), w.Viewer, :Response, LOCALTIMESTAMP FROM POLL_VIEW w
 WHERE w.Poll_Id = :PollId AND w.Viewer = :EmpCode AND w.CreatedByOwn = 0 AND w.MyVote = '' AND w.Revoked = 0 AND w.PollEnded_Ind = 0;
SELECT COUNT(*) FROM POLL_VOTE WHERE POLL_ID = :PollId AND EMP_CODE = :EmpCode;

--@ SavePollEnd=value
UPDATE POLL SET ENDED = 1, END_DATE = LOCALTIMESTAMP, REMARK = :Remark WHERE POLL_ID = :PollId AND CREATED_BY = :EmpCode AND ENDED = 0;
SELECT ENDED FROM POLL WHERE POLL_ID = :PollId;

--@ RevokePoll=value
UPDATE POLL SET REVOKED = 1, REMARK = :Remark WHERE POLL_ID = :PollId AND CREATED_BY = :EmpCode;
SELECT REVOKED FROM POLL WHERE POLL_ID = :PollId;

--@ SavePoll=value
INSERT INTO POLL (CREATED_BY, QUESTION, OPTION1, OPTION2, OPTION3, OPTION4, TARGET_ALL, TARGET_COMPANY, TARGET_BRANCH, TARGET_DEPT,
  TARGET_DESIGNATION, TARGET_GENDER, CREATED_ON, END_DATE)
VALUES (:EmpCode, :Question, :Option1, :Option2, :Option3, :Option4, :TargetAll, :Companies, :Branches, :Departments, :Designations,
  :Genders, LOCALTIMESTAMP, DATEADD(DAY, CAST(:Days AS INT), LOCALTIMESTAMP));
SELECT MAX(POLL_ID) FROM POLL WHERE CREATED_BY = :EmpCode;

--@ GetCompanyListForPoll=json
SELECT CAST(COMPANY_CODE AS VARCHAR) AS CompanyCode, COMPANY_NAME AS CompanyName FROM COMPANY ORDER BY COMPANY_NAME;

--@ GetBranchListForPoll=json
SELECT CAST(BRANCH_CODE AS VARCHAR) AS BranchCode, BRANCH_NAME AS BranchName FROM BRANCH
 WHERE :Companies = '' OR ',' || :Companies || ',' LIKE '%,' || COMPANY_CODE || ',%' ORDER BY BRANCH_NAME;

--@ GetDepartmentListForPoll=json
SELECT DISTINCT CAST(d.DEPT_CODE AS VARCHAR) AS DeptCode, d.DEPT_NAME AS DeptName
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN EMPLOYEE_BRANCH b ON b.EMP_CODE = e.EMP_CODE
 WHERE (:Companies = '' OR ',' || :Companies || ',' LIKE '%,' || e.COMPANY_CODE || ',%')
   AND (:Branches = '' OR ',' || :Branches || ',' LIKE '%,' || b.BRANCH_CODE || ',%') ORDER BY DeptName;

--@ GetDesignationListForPoll=json
SELECT DISTINCT e.DESIGNATION AS DesignationCode, e.DESIGNATION AS Designation
  FROM EMPLOYEE e JOIN EMPLOYEE_BRANCH b ON b.EMP_CODE = e.EMP_CODE
 WHERE (:Companies = '' OR ',' || :Companies || ',' LIKE '%,' || e.COMPANY_CODE || ',%')
   AND (:Branches = '' OR ',' || :Branches || ',' LIKE '%,' || b.BRANCH_CODE || ',%')
   AND (:Departments = '' OR ',' || :Departments || ',' LIKE '%,' || e.DEPT_CODE || ',%') ORDER BY Designation;

--@ GetGenderListForPoll=json
SELECT DISTINCT e.GENDER AS Gender FROM EMPLOYEE e JOIN EMPLOYEE_BRANCH b ON b.EMP_CODE = e.EMP_CODE
 WHERE (:Branches = '' OR ',' || :Branches || ',' LIKE '%,' || b.BRANCH_CODE || ',%')
   AND (:Departments = '' OR ',' || :Departments || ',' LIKE '%,' || e.DEPT_CODE || ',%')
   AND (:Designations = '' OR ',' || :Designations || ',' LIKE '%,' || e.DESIGNATION || ',%') ORDER BY Gender;

--@ GetEmpMoodAlreadyRecorded=json
SELECT CASE WHEN EXISTS (SELECT 1 FROM MOOD WHERE EMP_CODE = :EmpCode AND MOOD_DATE = CURRENT_DATE) THEN 1 ELSE 0 END AS Exist;

--@ SaveEmployeeMood=value
INSERT INTO MOOD VALUES (:EmpCode, CAST(:MoodDate AS DATE), :Mood, :Reason, :Comment);
SELECT COUNT(*) FROM MOOD WHERE EMP_CODE = :EmpCode AND MOOD_DATE = CAST(:MoodDate AS DATE);

--@ GetEmployeeMoodDetail=json
SELECT MOOD_DATE AS DT, MOOD AS Mood, REASON AS Reason, COMMENT AS Comment FROM MOOD
 WHERE EMP_CODE = :EmpCode AND YEAR(MOOD_DATE) = YEAR(CAST(:SelectedDate AS DATE)) AND MONTH(MOOD_DATE) = MONTH(CAST(:SelectedDate AS DATE))
 ORDER BY MOOD_DATE DESC;

--@ GetFeedBackCategory=json
SELECT CODE AS Code, CATEGORY AS Category FROM FEEDBACK_CATEGORY ORDER BY CODE;

--@ GetEmployeeListForFeedBack=json
SELECT CAST(e.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmployeeName, d.DEPT_NAME AS Department, e.DESIGNATION AS Designation,
       c.COMPANY_NAME AS Company
  FROM EMPLOYEE e JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE JOIN COMPANY c ON c.COMPANY_CODE = e.COMPANY_CODE
 WHERE e.COMPANY_CODE = :CompanyCode ORDER BY e.EMP_NAME;

--@ SaveFeedBack=value
INSERT INTO FEEDBACK (EMP_CODE, CATEGORY_CODE, FEEDBACK, SEND_TO, CREATED_ON) VALUES (:EmpCode, :CategoryCode, :Feedback, :SendTo, LOCALTIMESTAMP);
SELECT MAX(FEEDBACK_ID) FROM FEEDBACK WHERE EMP_CODE = :EmpCode;

--@ GetFeedbackForResponse=json
SELECT CAST(f.FEEDBACK_ID AS VARCHAR) AS FeedBack_Id, f.FEEDBACK AS Feedback, f.CREATED_ON AS FeedbackCreatedOn, 0 AS RevokeInd,
       e.EMP_NAME AS FeedbackSubmited_By, f.CREATED_ON AS FeedbackSubmited_On
  FROM FEEDBACK f JOIN EMPLOYEE e ON e.EMP_CODE = f.EMP_CODE
 WHERE f.REVOKED = 0 AND f.EMP_CODE <> :EmpCode
   AND (',' || f.SEND_TO || ',' LIKE '%,' || :EmpCode || ',%'
        OR f.SEND_TO = '' AND EXISTS (SELECT 1 FROM USERS u WHERE u.EMP_CODE = :EmpCode AND u.USER_TYPE_CODE = 'HR'))
 ORDER BY f.CREATED_ON DESC;

--@ GetCreatedFeedbackList=json
SELECT CAST(f.FEEDBACK_ID AS VARCHAR) AS FeedBack_Id, f.FEEDBACK AS Feedback, f.CREATED_ON AS FeedbackCreatedOn, 1 AS RevokeInd,
       e.EMP_NAME AS FeedbackSubmited_By, f.CREATED_ON AS FeedbackSubmited_On
  FROM FEEDBACK f JOIN EMPLOYEE e ON e.EMP_CODE = f.EMP_CODE
 WHERE f.REVOKED = 0 AND f.EMP_CODE = :EmpCode ORDER BY f.CREATED_ON DESC;

--@ GetFeedbackDetail=json
SELECT CAST(f.FEEDBACK_ID AS VARCHAR) AS FeedBack_Id, f.FEEDBACK AS Feedback, r.RESPONSE AS Response,
       COALESCE((SELECT LISTAGG(x.EMP_NAME, ', ') FROM EMPLOYEE x WHERE ',' || f.SEND_TO || ',' LIKE '%,' || x.EMP_CODE || ',%'), 'HR') AS Feedback_SentTo,
       e.EMP_NAME AS "Response By", r.RESPONSE_ON AS "Response On"
  FROM FEEDBACK f JOIN FEEDBACK_RESPONSE r ON r.FEEDBACK_ID = f.FEEDBACK_ID JOIN EMPLOYEE e ON e.EMP_CODE = r.EMP_CODE
 WHERE f.FEEDBACK_ID = :FeedbackId ORDER BY r.RESPONSE_ON;

--@ SaveFeedbackResponse=value
INSERT INTO FEEDBACK_RESPONSE SELECT FEEDBACK_ID, :EmpCode, :Response, LOCALTIMESTAMP FROM FEEDBACK WHERE FEEDBACK_ID = :FeedbackId AND REVOKED = 0;
SELECT COUNT(*) FROM FEEDBACK_RESPONSE WHERE FEEDBACK_ID = :FeedbackId;

--@ RevokeFeedback=value
UPDATE FEEDBACK SET REVOKED = 1, REMARK = :Remark WHERE FEEDBACK_ID = :FeedbackId AND EMP_CODE = :EmpCode;
SELECT REVOKED FROM FEEDBACK WHERE FEEDBACK_ID = :FeedbackId;

--@ GetCountersJson=json
SELECT COUNT(*) AS Wishes FROM WISH WHERE WISH_TO = :EmpCode;
SELECT COUNT(*) AS WishesSent FROM WISH WHERE WISH_FROM = :EmpCode;
SELECT COUNT(*) AS NewJoinee FROM EMPLOYEE WHERE DOJ > DATEADD(DAY, -90, CURRENT_DATE);
SELECT COUNT(*) AS UpcomingBirthdys FROM EMPLOYEE
 WHERE DATEDIFF(DAY, CURRENT_DATE, DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(DOB) + CASE WHEN DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(DOB), DOB) < CURRENT_DATE THEN 1 ELSE 0 END, DOB)) <= 30;

--@ GetUpcomingBirthday=json
SELECT CAST(e.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, d.DEPT_NAME AS Department, e.DOB, CAST(NULL AS VARCHAR) AS Emp_Photo,
       c.COMPANY_NAME
  FROM EMPLOYEE e JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE JOIN COMPANY c ON c.COMPANY_CODE = e.COMPANY_CODE
 WHERE DATEDIFF(DAY, CURRENT_DATE, DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(e.DOB) + CASE WHEN DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(e.DOB), e.DOB) < CURRENT_DATE THEN 1 ELSE 0 END, e.DOB)) <= 30
 ORDER BY DATEDIFF(DAY, CURRENT_DATE, DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(e.DOB) + CASE WHEN DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(e.DOB), e.DOB) < CURRENT_DATE THEN 1 ELSE 0 END, e.DOB));

--@ GetNewJoinee=json
SELECT CAST(e.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, d.DEPT_NAME AS Department, e.DOJ, h.EMP_NAME AS HOD_Name,
       e.DESIGNATION AS Designation, b.BRANCH_NAME AS Branch, CAST(NULL AS VARCHAR) AS Emp_Photo
  FROM EMPLOYEE e JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE LEFT JOIN EMPLOYEE h ON h.EMP_CODE = d.HOD_CODE
  LEFT JOIN EMPLOYEE_BRANCH eb ON eb.EMP_CODE = e.EMP_CODE LEFT JOIN BRANCH b ON b.BRANCH_CODE = eb.BRANCH_CODE
 WHERE e.DOJ > DATEADD(DAY, -90, CURRENT_DATE) ORDER BY e.DOJ DESC;

--@ SendWishMessage=value
INSERT INTO WISH (WISH_FROM, WISH_TO, MESSAGE, SENT_ON) SELECT :EmpCode, EMP_CODE, :Message, LOCALTIMESTAMP FROM EMPLOYEE WHERE EMP_CODE = :WishTo;
SELECT CASE WHEN EXISTS (SELECT 1 FROM EMPLOYEE WHERE EMP_CODE = :WishTo) THEN 1 ELSE 0 END;

--@ getHolidaysEmpWiseJson=json
SELECT h.HD_DATE AS HD_Date, h.HD_NAME AS HD_Name FROM HOLIDAY h
 WHERE h.COMPANY_CODE = :CompanyCode AND YEAR(h.HD_DATE) = CAST(:Year AS INT)
   AND (h.BRANCH_CODE IS NULL OR h.BRANCH_CODE = (SELECT b.BRANCH_CODE FROM EMPLOYEE_BRANCH b WHERE b.EMP_CODE = :EmpCode))
 ORDER BY h.HD_DATE;

-- Pay, loans, reports, exit. FYear 2026 is April 2026 to March 2027; the months are keyed by
-- their short names. A month's pay is the entitlement times its payable days over its days.
--@ GetMonthNamesForFyear=json
SELECT FORMATDATETIME(DATEADD(MONTH, 0, f.S), 'MMM', 'en') AS Month_1, FORMATDATETIME(DATEADD(MONTH, 1, f.S), 'MMM', 'en') AS Month_2,
       FORMATDATETIME(DATEADD(MONTH, 2, f.S), 'MMM', 'en') AS Month_3, FORMATDATETIME(DATEADD(MONTH, 3, f.S), 'MMM', 'en') AS Month_4,
       FORMATDATETIME(DATEADD(MONTH, 4, f.S), 'MMM', 'en') AS Month_5, FORMATDATETIME(DATEADD(MONTH, 5, f.S), 'MMM', 'en') AS Month_6,
       FORMATDATETIME(DATEADD(MONTH, 6, f.S), 'MMM', 'en') AS Month_7, FORMATDATETIME(DATEADD(MONTH, 7, f.S), 'MMM', 'en') AS Month_8,
       FORMATDATETIME(DATEADD(MONTH, 8, f.S), 'MMM', 'en') AS Month_9, FORMATDATETIME(DATEADD(MONTH, 9, f.S), 'MMM', 'en') AS Month_10,
       FORMATDATETIME(DATEADD(MONTH, 10, f.S), 'MMM', 'en') AS Month_11, FORMATDATETIME(DATEADD(MONTH, 11, f.S), 'MMM', 'en') AS Month_12
  FROM (SELECT CAST(:FYear || '-04-01' AS DATE) AS S) f;

-- Parameter EMPCtc: the structure (each component, the gross, the cost to company); payoutheader:
-- the standard and payable days and the processed flag of each month; payoutdetails: the month's
-- pay of each component under an Earnings and a Deductions title. (H2 binds parameters inside a
-- WITH out of order, so the values go through session variables.)
--@ getSalaryAccountMaster=dataset getSalaryAccountMasterJson=json
SET @EMP = CAST(:EmpCode AS INT);
SET @FY = CAST(:FYear || '-04-01' AS DATE);
SET @PAR = :Parameter;
WITH m AS (SELECT r.X AS N, DATEADD(MONTH, r.X, @FY) AS M FROM SYSTEM_RANGE(0, 11) r),
 d AS (SELECT m.N, DAY(LAST_DAY(m.M)) AS STD, COALESCE(DAY(LAST_DAY(m.M)) - p.LOP_DAYS, 0) AS PAYABLE, COALESCE(p.PROCESSED, 0) AS PROCESSED
         FROM m LEFT JOIN PAYROLL p ON p.PAY_MONTH = m.M AND p.EMP_CODE = @EMP),
 s AS (SELECT c.*, e.MONTHLY, e.EMPLOYER_MONTHLY FROM SALARY_COMPONENT c JOIN EMP_SALARY e ON e.COMP_CODE = c.COMP_CODE AND e.EMP_CODE = @EMP),
 cells AS (SELECT 1 AS Ord, 'STD Days' AS P, NULL AS C, N, STD AS V FROM d WHERE @PAR = 'payoutheader'
   UNION ALL SELECT 2, 'Payable Days', NULL, N, PAYABLE FROM d WHERE @PAR = 'payoutheader'
   UNION ALL SELECT 3, 'Salary Processed', NULL, N, PROCESSED FROM d WHERE @PAR = 'payoutheader'
   UNION ALL SELECT CASE COMP_TYPE WHEN 'E' THEN 10 ELSE 50 END, NULL, CASE COMP_TYPE WHEN 'E' THEN 'Earnings' ELSE 'Deductions' END, NULL, NULL
     FROM s WHERE @PAR = 'payoutdetails' GROUP BY COMP_TYPE
   UNION ALL SELECT CASE COMP_TYPE WHEN 'E' THEN 10 ELSE 50 END + SR_NO, NULL, COMP_NAME, d.N, CAST(ROUND(MONTHLY * d.PAYABLE / d.STD, 0) AS INT)
     FROM s, d WHERE @PAR = 'payoutdetails'),
 total AS (SELECT SUM(CASE WHEN COMP_TYPE = 'E' THEN MONTHLY ELSE 0 END) AS GROSS, SUM(EMPLOYER_MONTHLY) AS EMPLOYER FROM s)
SELECT Perticular, Salary_Comp_Name, "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", "Jan", "Feb", "Mar",
       Salary_Comp_Code, SrNo, Salary_Base, Ctc_Ind, Gross_Ind, Gross_Total_Ind, Ctc_Total_Ind, PF_Ind, ESI_Ind, OT_Ind, Taxable_Ind,
       Ent_Val, Ent_Val_PM, Ent_Val_PA, Ent_Val_Employer, Ent_Val_PM_Employer, Ent_Val_PA_Employer
  FROM (SELECT Ord, P AS Perticular, C AS Salary_Comp_Name, MAX(CASE N WHEN 0 THEN V END) AS "Apr", MAX(CASE N WHEN 1 THEN V END) AS "May",
               MAX(CASE N WHEN 2 THEN V END) AS "Jun", MAX(CASE N WHEN 3 THEN V END) AS "Jul", MAX(CASE N WHEN 4 THEN V END) AS "Aug",
               MAX(CASE N WHEN 5 THEN V END) AS "Sep", MAX(CASE N WHEN 6 THEN V END) AS "Oct", MAX(CASE N WHEN 7 THEN V END) AS "Nov",
               MAX(CASE N WHEN 8 THEN V END) AS "Dec", MAX(CASE N WHEN 9 THEN V END) AS "Jan", MAX(CASE N WHEN 10 THEN V END) AS "Feb",
               MAX(CASE N WHEN 11 THEN V END) AS "Mar", NULL AS Salary_Comp_Code, NULL AS SrNo, NULL AS Salary_Base, NULL AS Ctc_Ind,
               NULL AS Gross_Ind, NULL AS Gross_Total_Ind, NULL AS Ctc_Total_Ind, NULL AS PF_Ind, NULL AS ESI_Ind, NULL AS OT_Ind,
               NULL AS Taxable_Ind, NULL AS Ent_Val, NULL AS Ent_Val_PM, NULL AS Ent_Val_PA, NULL AS Ent_Val_Employer,
               NULL AS Ent_Val_PM_Employer, NULL AS Ent_Val_PA_Employer
          FROM cells GROUP BY Ord, P, C
        UNION ALL
        SELECT SR_NO, NULL, COMP_NAME, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, COMP_CODE, SR_NO, 'Monthly', 1,
               CASE COMP_TYPE WHEN 'E' THEN 1 ELSE 0 END, 0, 0, PF_IND, ESI_IND, OT_IND, TAXABLE_IND, MONTHLY, MONTHLY, MONTHLY * 12,
               EMPLOYER_MONTHLY, EMPLOYER_MONTHLY, EMPLOYER_MONTHLY * 12
          FROM s WHERE @PAR = 'EMPCtc'
        UNION ALL
        SELECT 4, NULL, 'Gross', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'GROSS', 4, 'Monthly', 0, 0, 1, 0, 0, 0, 0, 0,
               GROSS, GROSS, GROSS * 12, GROSS, GROSS, GROSS * 12
          FROM total WHERE @PAR = 'EMPCtc' AND GROSS IS NOT NULL
        UNION ALL
        SELECT 9, NULL, 'Cost to Company', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'CTC', 6, 'Monthly', 0, 0, 0, 1, 0, 0, 0, 0,
               GROSS + EMPLOYER, GROSS + EMPLOYER, (GROSS + EMPLOYER) * 12, GROSS + EMPLOYER, GROSS + EMPLOYER, (GROSS + EMPLOYER) * 12
          FROM total WHERE @PAR = 'EMPCtc' AND GROSS IS NOT NULL) t
 ORDER BY t.Ord;

-- the employee's pending loan applications of the year; a cancel needs one of them still pending
--@ procRetriveLoanApp=dataset
SELECT DOC_SRNO AS Doc_SrNo, DOC_NO AS Doc_No, LOAN_TYPE AS Loan_Desc, DOC_DATE AS Doc_Date, LOAN_AMOUNT AS Loan_Amount,
       LOAN_EMI AS Loan_EMI, EMI_START_DATE AS EMI_Start_Date, LOAN_PURPOSE AS Loan_Purpose
  FROM LOAN_APPLICATION WHERE EMP_CODE = :EmpCode AND STATUS = 'P' AND YEAR(DOC_DATE) = CAST(:Year AS INT)
 ORDER BY DOC_DATE, DOC_NO;

--@ CancelLOANApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM LOAN_APPLICATION WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'P')
       THEN 'Loan Application ' || :AppNo || ' Cancelled Successfully' ELSE 'Loan Application ' || :AppNo || ' is not pending' END;
UPDATE LOAN_APPLICATION SET STATUS = 'C', CANCEL_REMARK = :Remark
 WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'P';

-- exit requests: one open (pending or approved) request at a time, the last working day not
-- before the resignation; only a pending one is cancelled
--@ SaveExitRequest=value
SELECT CASE WHEN PARSEDATETIME(:LastWorkingDate, 'dd-MMM-yyyy', 'en') < PARSEDATETIME(:ResignationDate, 'dd-MMM-yyyy', 'en')
            THEN 'Last working date can not be before the resignation date'
            WHEN EXISTS (SELECT 1 FROM EXIT_REQUEST WHERE EMP_CODE = :EmpCode AND STATUS IN ('Pending', 'Approved'))
            THEN 'You already have an open exit request'
            ELSE 'Exit Request EX-' || LPAD((SELECT COUNT(*) + 1 FROM EXIT_REQUEST), 4, '0') || ' Saved Successfully' END;
INSERT INTO EXIT_REQUEST SELECT :CompanyCode, 'EX-' || LPAD((SELECT COUNT(*) + 1 FROM EXIT_REQUEST), 4, '0'), 1, 'EXIT', CURRENT_DATE, :EmpCode,
       PARSEDATETIME(:ResignationDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:LastWorkingDate, 'dd-MMM-yyyy', 'en'), :ReasonForLeaving,
       LOCALTIMESTAMP, 'Pending', NULL
 WHERE PARSEDATETIME(:LastWorkingDate, 'dd-MMM-yyyy', 'en') >= PARSEDATETIME(:ResignationDate, 'dd-MMM-yyyy', 'en')
   AND NOT EXISTS (SELECT 1 FROM EXIT_REQUEST WHERE EMP_CODE = :EmpCode AND STATUS IN ('Pending', 'Approved'));

--@ GetExitReqHistory=json
SELECT DOC_NO AS Doc_No, DOC_SRNO AS Doc_SrNo, RESIGNATION_DATE AS Resignation_Date, LASTWORKING_DATE AS LastWorking_Date,
       COALESCE(APP_REJ_REMARK, '') AS AppRejRemark, CREATED_ON AS CreatedOn, STATUS AS Leave_Status, REASON AS ReasonForLeaving,
       EMP_CODE AS Emp_Code, DOC_TYPE AS Doc_Type, DOC_DATE AS Doc_Date
  FROM EXIT_REQUEST WHERE EMP_CODE = :EmpCode
 ORDER BY DOC_DATE DESC, DOC_NO DESC;

--@ GetExitReqForCancel=json
SELECT DOC_NO AS Doc_No, DOC_SRNO AS Doc_SrNo, RESIGNATION_DATE AS Resignation_Date, LASTWORKING_DATE AS LastWorking_Date,
       COALESCE(APP_REJ_REMARK, '') AS AppRejRemark, CREATED_ON AS CreatedOn, STATUS AS Leave_Status, REASON AS ReasonForLeaving,
       EMP_CODE AS Emp_Code, DOC_TYPE AS Doc_Type, DOC_DATE AS Doc_Date
  FROM EXIT_REQUEST WHERE EMP_CODE = :EmpCode AND STATUS = 'Pending'
 ORDER BY DOC_DATE DESC, DOC_NO DESC;

--@ CancelExitRequest=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM EXIT_REQUEST WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Pending'
                           AND DOC_DATE = PARSEDATETIME(:DocDate, 'dd-MMM-yyyy', 'en'))
       THEN 'Exit Request ' || :DocNo || ' Cancelled Successfully' ELSE 'Exit Request ' || :DocNo || ' is not pending' END;
UPDATE EXIT_REQUEST SET STATUS = 'Cancelled'
 WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Pending' AND DOC_DATE = PARSEDATETIME(:DocDate, 'dd-MMM-yyyy', 'en');

-- reports: the list by group, a report's filters, its combo list, its fields once processed, and
-- the report itself: the rows in the period and filters, the chosen fields in order, as a PDF
--@ ListGroups=dataset ListGroupsJson=json
SELECT GROUP_CODE AS Group_Code, GROUP_NAME AS Group_Name, 'R' AS Type, REPORT_NO AS Report_No, REPORT_NAME AS Report_Name
  FROM REPORT ORDER BY GROUP_NAME, REPORT_NO;

--@ getReportList=dataset getReportListJson=json
SELECT CASE WHEN CMB_QRY IS NULL AND TXT_LABEL IS NULL THEN 'false' ELSE 'true' END AS lblDynamicVisible,
       CASE WHEN TXT_LABEL IS NULL THEN 'false' ELSE 'true' END AS txtDynamicVisible,
       CASE WHEN CMB_QRY IS NULL THEN 'false' ELSE 'true' END AS cmbDynamicVisible,
       'true' AS lblMonthFromVisible, 'true' AS dtMonthFromVisible, 'true' AS lblMonthToVisible, 'true' AS dtMonthToVisible,
       COALESCE(TXT_LABEL, CMB_QRY, '') AS lblDynamicText, 'To Date' AS lblMonthToText, 'From Date' AS lblMonthFromText,
       DATE_FORMAT AS dtMonthFromCustomFormat, DATE_FORMAT AS dtMonthToCustomFormat,
       FORMATDATETIME(DATE_TRUNC(MONTH, CURRENT_DATE), DATE_FORMAT, 'en') AS dtMonthFromValue,
       FORMATDATETIME(CURRENT_DATE, DATE_FORMAT, 'en') AS dtMonthToValue, 'true' AS cmdAddVisible,
       COALESCE(CMB_QRY, '') AS cmbqry, COALESCE(COL1, '') AS col1, COALESCE(COL2, '') AS col2
  FROM REPORT WHERE REPORT_NO = :ReportNo;

--@ ComboList=dataset ComboListJson=json
SELECT DEPT_CODE AS Dept_Code, DEPT_NAME AS Dept_Name FROM DEPARTMENT WHERE :Query = 'Department' ORDER BY DEPT_CODE;

--@ ReportProcessButton=dataset ReportProcessButtonJson=json
SELECT CONCAT_WS(',', F1, F2, F3, F4, F5, F6) AS txtFieldListText, NUM_FIELDS AS txtNumFieldsText, DATE_FIELDS AS dtFields
  FROM REPORT WHERE REPORT_NO = :Tran_Code;

--@ DisplayReport=value
SET @FIELDS = ',' || :txtFieldListText || ',';
SET @ORD = REGEXP_REPLACE(:txtOrderByText, ',.*', '');
SET @SORTDESC = :Orderbyind;
SET @DEPT = CASE WHEN :cmbDynamicVisible = 'true' THEN :cmbDynamicSelectedValue END;
SET @EMP = CASE WHEN :txtDynamicVisible = 'true' THEN :txtDynamicText END;
SET @DFROM = (SELECT PARSEDATETIME(:dtMonthFrom, DATE_FORMAT, 'en') FROM REPORT WHERE REPORT_NO = :Tran_Code);
SET @DTO = (SELECT PARSEDATETIME(:dtMonthTo, DATE_FORMAT, 'en') FROM REPORT WHERE REPORT_NO = :Tran_Code);
SET @LINES = (SELECT LISTAGG('BT /F1 9 Tf 40 ' || (770 - 14 * N) || ' Td (' || REPLACE(REPLACE(REPLACE(LINE, '\', '\\'), '(', '\('), ')', '\)')
                             || ') Tj ET', CHAR(10)) WITHIN GROUP (ORDER BY N)
  FROM (SELECT ROW_NUMBER() OVER (ORDER BY CASE WHEN @SORTDESC = '2' THEN NULL ELSE K END, CASE WHEN @SORTDESC = '2' THEN K END DESC, ROW_DATE, C1) AS N, LINE
          FROM (SELECT x.ROW_DATE, x.C1, CASE @ORD WHEN p.F1 THEN x.C1 WHEN p.F2 THEN x.C2 WHEN p.F3 THEN x.C3 WHEN p.F4 THEN x.C4
                       WHEN p.F5 THEN x.C5 WHEN p.F6 THEN x.C6 END AS K,
                       CONCAT_WS(' | ', CASE WHEN @FIELDS LIKE '%,' || p.F1 || ',%' THEN x.C1 END, CASE WHEN @FIELDS LIKE '%,' || p.F2 || ',%' THEN x.C2 END,
                                 CASE WHEN @FIELDS LIKE '%,' || p.F3 || ',%' THEN x.C3 END, CASE WHEN @FIELDS LIKE '%,' || p.F4 || ',%' THEN x.C4 END,
                                 CASE WHEN @FIELDS LIKE '%,' || p.F5 || ',%' THEN x.C5 END, CASE WHEN @FIELDS LIKE '%,' || p.F6 || ',%' THEN x.C6 END) AS LINE
                  FROM REPORT_ROWS x JOIN REPORT p ON p.REPORT_NO = x.REPORT_NO
                 WHERE x.REPORT_NO = :Tran_Code AND x.ROW_DATE BETWEEN @DFROM AND @DTO
                   AND (@DEPT IS NULL OR x.DEPT_CODE = @DEPT) AND (@EMP IS NULL OR x.EMP_CODE = @EMP)) r) n);
SET @C = (SELECT 'BT /F1 12 Tf 40 810 Td (' || REPORT_NAME || ' - ' || :gCompanyName || ') Tj ET' || CHAR(10)
                 || 'BT /F1 9 Tf 40 794 Td (' || :dtMonthFrom || ' to ' || :dtMonthTo || ': ' || REPLACE(:txtFieldListText, ',', ' | ') || ') Tj ET'
                 || CHAR(10) || @LINES FROM REPORT WHERE REPORT_NO = :Tran_Code);
SET @H = '%PDF-1.4' || CHAR(10);
SET @O1 = '1 0 obj <</Type/Catalog/Pages 2 0 R>> endobj' || CHAR(10);
SET @O2 = '2 0 obj <</Type/Pages/Kids[3 0 R]/Count 1>> endobj' || CHAR(10);
SET @O3 = '3 0 obj <</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>> endobj' || CHAR(10);
SET @O4 = '4 0 obj <</Type/Font/Subtype/Type1/BaseFont/Helvetica>> endobj' || CHAR(10);
SET @O5 = '5 0 obj <</Length ' || LENGTH(@C) || '>>stream' || CHAR(10) || @C || CHAR(10) || 'endstream endobj' || CHAR(10);
SELECT CASE WHEN @LINES IS NULL THEN 'No Records Found for the selection' ELSE BASE64(@H || @O1 || @O2 || @O3 || @O4 || @O5 || 'xref' || CHAR(10) || '0 6' || CHAR(10)
       || '0000000000 65535 f ' || CHAR(10) || LPAD(LENGTH(@H), 10, '0') || ' 00000 n ' || CHAR(10)
       || LPAD(LENGTH(@H || @O1), 10, '0') || ' 00000 n ' || CHAR(10) || LPAD(LENGTH(@H || @O1 || @O2), 10, '0') || ' 00000 n ' || CHAR(10)
       || LPAD(LENGTH(@H || @O1 || @O2 || @O3), 10, '0') || ' 00000 n ' || CHAR(10)
       || LPAD(LENGTH(@H || @O1 || @O2 || @O3 || @O4), 10, '0') || ' 00000 n ' || CHAR(10)
       || 'trailer <</Size 6/Root 1 0 R>>' || CHAR(10) || 'startxref' || CHAR(10) || LENGTH(@H || @O1 || @O2 || @O3 || @O4 || @O5) || CHAR(10) || '%%EOF') END;
