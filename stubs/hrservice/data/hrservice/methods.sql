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

-- Attendance: mispunch, out-station duty (OSD), shift change and shift view. The app sends dates as
-- dd-MMM-yyyy and times as HH:mm after them; a saved application is 'Open' until it is cancelled.
--@ validatePeriodLock=value
SELECT COALESCE((SELECT 'Attendance period ' || FORMATDATETIME(LOCK_FROM, 'dd-MMM-yyyy', 'en') || ' to '
       || FORMATDATETIME(LOCK_TO, 'dd-MMM-yyyy', 'en') || ' is locked. You can not apply for these dates.'
  FROM PERIOD_LOCK WHERE LOCK_FROM <= PARSEDATETIME(:pApplyToDate, 'dd-MMM-yyyy', 'en')
   AND LOCK_TO >= PARSEDATETIME(:pApplyFrmDate, 'dd-MMM-yyyy', 'en') FETCH FIRST 1 ROWS ONLY), 'success');

--@ SetPunchTime=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE EMP_CODE = :EmpCode AND PUNCH_TYPE = :PunchType
                          AND MISPUNCH_DATE = PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en') AND STATUS IN ('Open', 'Approved'))
            THEN 'Record already exist for ' || :DtFromDate || ' (' || :PunchType || ')'
       ELSE COALESCE((SELECT :DtFromDate || ' ' || FORMATDATETIME(CASE WHEN :PunchType = 'In' THEN s.START_TIME ELSE s.END_TIME END, 'HH:mm')
                        FROM EMP_SHIFT r JOIN SHIFT s ON s.SHIFT_CODE = r.SHIFT_CODE
                       WHERE r.EMP_CODE = :EmpCode AND r.SHIFT_DATE = PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en')),
                     'Shift Not Found on ' || :DtFromDate) END;

--@ saveMispunchApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE EMP_CODE = :GEmpCode AND PUNCH_TYPE = :PunchType
                          AND MISPUNCH_DATE = PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en') AND STATUS IN ('Open', 'Approved'))
            THEN 'Record already exist for ' || :DtFromDate || ' (' || :PunchType || ')'
       ELSE 'Mispunch Application Saved Successfully. Application No. ' || (SELECT COALESCE(MAX(DOC_NO), 5000) + 1 FROM MISPUNCH_APP) END;
INSERT INTO MISPUNCH_APP SELECT (SELECT COALESCE(MAX(DOC_NO), 5000) + 1 FROM MISPUNCH_APP), 1, :GEmpCode, :PunchType,
       PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(TRIM(:LfromTime), 'dd-MMM-yyyy H:m', 'en'), :Remarks, 'Open', NULL, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE EMP_CODE = :GEmpCode AND PUNCH_TYPE = :PunchType
                    AND MISPUNCH_DATE = PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en') AND STATUS IN ('Open', 'Approved'));

--@ saveMultiMispunchApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                          AND PUNCH_TIME = PARSEDATETIME(:StartTime, 'yyyy-MM-dd HH:mm', 'en'))
            THEN 'Record already exist for ' || :StartTime
       ELSE 'Mispunch Application Saved Successfully. Application No. ' || (SELECT COALESCE(MAX(DOC_NO), 5000) + 1 FROM MISPUNCH_APP) END;
INSERT INTO MISPUNCH_APP SELECT (SELECT COALESCE(MAX(DOC_NO), 5000) + 1 FROM MISPUNCH_APP), 1, :GEmpCode, 'Punch',
       PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:StartTime, 'yyyy-MM-dd HH:mm', 'en'), :Remarks, 'Open', NULL, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                    AND PUNCH_TIME = PARSEDATETIME(:StartTime, 'yyyy-MM-dd HH:mm', 'en'));

--@ CancelMisPunchApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open')
            THEN 'Mispunch Application ' || :AppNo || ' Cancelled Successfully' ELSE 'Mispunch Application ' || :AppNo || ' is not open' END;
UPDATE MISPUNCH_APP SET STATUS = 'Cancelled' WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open';

--@ GetActivityListJson=json
SELECT ACTIVITY_CODE AS Code, ACTIVITY_NAME AS Name FROM ACTIVITY ORDER BY ACTIVITY_CODE;

--@ GetProjectListjson=json
SELECT PROJECT_CODE AS Code, PROJECT_NAME AS Name FROM PROJECT WHERE ACTIVITY_CODE = :ActivityCode ORDER BY PROJECT_CODE;

--@ EnableWorkFromHomeInOSD=value
SELECT COALESCE((SELECT ENABLE_WFH_IN_OSD FROM ATTENDANCE_SETTING WHERE CLIENT_CODE = :ClientCode), '0');

--@ saveOSDApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM OSD_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                          AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'))
            THEN 'OSD Application already exist between ' || :DtFromDate || ' and ' || :DtpToDate
       ELSE 'OSD Application Saved Successfully. Application No. ' || (SELECT COALESCE(MAX(DOC_NO), 7000) + 1 FROM OSD_APP) END;
INSERT INTO OSD_APP SELECT (SELECT COALESCE(MAX(DOC_NO), 7000) + 1 FROM OSD_APP), 1, :GEmpCode,
       PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en'),
       CASE WHEN :OSDDays = 'S' THEN PARSEDATETIME(:DtFromTime, 'dd-MMM-yyyy HH:mm', 'en') END,
       CASE WHEN :OSDDays = 'S' THEN PARSEDATETIME(:DtToTime, 'dd-MMM-yyyy HH:mm', 'en') END,
       :OSDDays, :OSDType, :ActivityCode, :ProjectCode, :Remarks, 'Open', NULL, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM OSD_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                    AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'));

--@ CancelOSDApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM OSD_APP WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open')
            THEN 'OSD Application ' || :AppNo || ' Cancelled Successfully' ELSE 'OSD Application ' || :AppNo || ' is not open' END;
UPDATE OSD_APP SET STATUS = 'Cancelled' WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open';

--@ getShiftjson=json
SELECT SHIFT_CODE AS Code, SHIFT_NAME AS Name, FORMATDATETIME(START_TIME, 'HH:mm') AS "Start Time", FORMATDATETIME(END_TIME, 'HH:mm') AS EndTime
  FROM SHIFT WHERE COMPANY_CODE = :CompanyCode ORDER BY SHIFT_CODE;

--@ saveShiftChangeApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM SHIFT_CHANGE_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                          AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'))
            THEN 'Shift Change Application already exist between ' || :DtFromDate || ' and ' || :DtpToDate
       ELSE 'Shift Change Application Saved Successfully. Application No. ' || (SELECT COALESCE(MAX(DOC_NO), 9000) + 1 FROM SHIFT_CHANGE_APP) END;
INSERT INTO SHIFT_CHANGE_APP SELECT (SELECT COALESCE(MAX(DOC_NO), 9000) + 1 FROM SHIFT_CHANGE_APP), 1, :GEmpCode,
       PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en'),
       (SELECT SHIFT_CODE FROM SHIFT WHERE SHIFT_NAME = :RequiredShift AND COMPANY_CODE = :GCompanyCode), :Remarks, 'Open', NULL, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM SHIFT_CHANGE_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                    AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'));

--@ CancelShiftChangeApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM SHIFT_CHANGE_APP WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open')
            THEN 'Shift Change Application ' || :AppNo || ' Cancelled Successfully' ELSE 'Shift Change Application ' || :AppNo || ' is not open' END;
UPDATE SHIFT_CHANGE_APP SET STATUS = 'Cancelled' WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open';

--@ getShiftView=dataset
SELECT :EmpCode AS EMP_CODE, :Year AS YR, :Month AS MNTH,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 1 THEN SHIFT_CODE END) AS D1, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 2 THEN SHIFT_CODE END) AS D2, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 3 THEN SHIFT_CODE END) AS D3,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 4 THEN SHIFT_CODE END) AS D4, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 5 THEN SHIFT_CODE END) AS D5, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 6 THEN SHIFT_CODE END) AS D6,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 7 THEN SHIFT_CODE END) AS D7, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 8 THEN SHIFT_CODE END) AS D8, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 9 THEN SHIFT_CODE END) AS D9,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 10 THEN SHIFT_CODE END) AS D10, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 11 THEN SHIFT_CODE END) AS D11, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 12 THEN SHIFT_CODE END) AS D12,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 13 THEN SHIFT_CODE END) AS D13, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 14 THEN SHIFT_CODE END) AS D14, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 15 THEN SHIFT_CODE END) AS D15,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 16 THEN SHIFT_CODE END) AS D16, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 17 THEN SHIFT_CODE END) AS D17, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 18 THEN SHIFT_CODE END) AS D18,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 19 THEN SHIFT_CODE END) AS D19, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 20 THEN SHIFT_CODE END) AS D20, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 21 THEN SHIFT_CODE END) AS D21,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 22 THEN SHIFT_CODE END) AS D22, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 23 THEN SHIFT_CODE END) AS D23, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 24 THEN SHIFT_CODE END) AS D24,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 25 THEN SHIFT_CODE END) AS D25, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 26 THEN SHIFT_CODE END) AS D26, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 27 THEN SHIFT_CODE END) AS D27,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 28 THEN SHIFT_CODE END) AS D28, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 29 THEN SHIFT_CODE END) AS D29, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 30 THEN SHIFT_CODE END) AS D30,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 31 THEN SHIFT_CODE END) AS D31
  FROM EMP_SHIFT WHERE EMP_CODE = :EmpCode AND YEAR(SHIFT_DATE) = :Year AND MONTH(SHIFT_DATE) = :Month HAVING COUNT(*) > 0;

-- The year's applications of one kind (LeaveType MP, OSD or SC), newest first, as a JSON array.
--@ sprocLeaveHistoryJson=value
SELECT COALESCE(CASE :LeaveType
 WHEN 'MP' THEN (SELECT CAST(JSON_ARRAYAGG(JSON_OBJECT('Doc_No': DOC_NO, 'Doc_SrNo': DOC_SRNO, 'Doc_Date': FORMATDATETIME(CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Leave_Type': 'MP', 'Punch_Missed': PUNCH_TYPE, 'Mispunch_Date': FORMATDATETIME(MISPUNCH_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'Punch_Time': FORMATDATETIME(PUNCH_TIME, 'yyyy-MM-dd''T''HH:mm:ss'), 'Remarks': REMARKS, 'AppRejRemark': APP_REJ_REMARK, 'CreatedOn': FORMATDATETIME(CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Leave_Status': STATUS NULL ON NULL) ORDER BY DOC_NO DESC) AS VARCHAR)
   FROM MISPUNCH_APP WHERE EMP_CODE = :EmpCode AND YEAR(MISPUNCH_DATE) = :Year)
 WHEN 'OSD' THEN (SELECT CAST(JSON_ARRAYAGG(JSON_OBJECT('Doc_No': o.DOC_NO, 'Doc_SrNo': o.DOC_SRNO, 'Doc_Date': FORMATDATETIME(o.CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Doc_Type': 'OSD', 'From_Date': FORMATDATETIME(o.FROM_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'From_Time': FORMATDATETIME(o.FROM_TIME, 'yyyy-MM-dd''T''HH:mm:ss'), 'To_Date': FORMATDATETIME(o.TO_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'To_Time': FORMATDATETIME(o.TO_TIME, 'yyyy-MM-dd''T''HH:mm:ss'), 'Remarks': o.REMARKS, 'CreatedOn': FORMATDATETIME(o.CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Leave_Status': o.STATUS, 'Activity_Name': a.ACTIVITY_NAME, 'Project_Name': p.PROJECT_NAME, 'OSDType': o.OSD_TYPE, 'AppRejRemark': o.APP_REJ_REMARK NULL ON NULL) ORDER BY o.DOC_NO DESC) AS VARCHAR)
   FROM OSD_APP o JOIN ACTIVITY a ON a.ACTIVITY_CODE = o.ACTIVITY_CODE LEFT JOIN PROJECT p ON p.PROJECT_CODE = o.PROJECT_CODE
  WHERE o.EMP_CODE = :EmpCode AND YEAR(o.FROM_DATE) = :Year)
 WHEN 'SC' THEN (SELECT CAST(JSON_ARRAYAGG(JSON_OBJECT('Doc_No': DOC_NO, 'Doc_SrNo': DOC_SRNO, 'Doc_Date': FORMATDATETIME(CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Doc_Type': 'SC', 'Shift_Change_Date': FORMATDATETIME(FROM_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'New_Shift_Code': NEW_SHIFT_CODE, 'Remarks': REMARKS, 'CreatedOn': FORMATDATETIME(CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Leave_Status': STATUS, 'AppRejRemark': APP_REJ_REMARK NULL ON NULL) ORDER BY DOC_NO DESC) AS VARCHAR)
   FROM SHIFT_CHANGE_APP WHERE EMP_CODE = :EmpCode AND YEAR(FROM_DATE) = :Year)
 END, '[]');

-- The year's applications of one kind that are still open, so can be cancelled, as a JSON array.
--@ sprocLeaveForCancelJson=value
SELECT COALESCE(CASE :LeaveType
 WHEN 'MP' THEN (SELECT CAST(JSON_ARRAYAGG(JSON_OBJECT('Doc_No': DOC_NO, 'Doc_SrNo': DOC_SRNO, 'Doc_Date': FORMATDATETIME(CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Leave_Type': 'MP', 'Punch_Missed': PUNCH_TYPE, 'Mispunch_Date': FORMATDATETIME(MISPUNCH_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'Punch_Time': FORMATDATETIME(PUNCH_TIME, 'yyyy-MM-dd''T''HH:mm:ss'), 'Remarks': REMARKS, 'AppRejRemark': APP_REJ_REMARK, 'CreatedOn': FORMATDATETIME(CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Leave_Status': STATUS NULL ON NULL) ORDER BY DOC_NO DESC) AS VARCHAR)
   FROM MISPUNCH_APP WHERE EMP_CODE = :EmpCode AND YEAR(MISPUNCH_DATE) = :Year AND STATUS = 'Open')
 WHEN 'OSD' THEN (SELECT CAST(JSON_ARRAYAGG(JSON_OBJECT('Doc_No': o.DOC_NO, 'Doc_SrNo': o.DOC_SRNO, 'Doc_Date': FORMATDATETIME(o.CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Doc_Type': 'OSD', 'From_Date': FORMATDATETIME(o.FROM_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'From_Time': FORMATDATETIME(o.FROM_TIME, 'yyyy-MM-dd''T''HH:mm:ss'), 'To_Date': FORMATDATETIME(o.TO_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'To_Time': FORMATDATETIME(o.TO_TIME, 'yyyy-MM-dd''T''HH:mm:ss'), 'Remarks': o.REMARKS, 'CreatedOn': FORMATDATETIME(o.CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Leave_Status': o.STATUS, 'Activity_Name': a.ACTIVITY_NAME, 'Project_Name': p.PROJECT_NAME, 'OSDType': o.OSD_TYPE, 'AppRejRemark': o.APP_REJ_REMARK NULL ON NULL) ORDER BY o.DOC_NO DESC) AS VARCHAR)
   FROM OSD_APP o JOIN ACTIVITY a ON a.ACTIVITY_CODE = o.ACTIVITY_CODE LEFT JOIN PROJECT p ON p.PROJECT_CODE = o.PROJECT_CODE
  WHERE o.EMP_CODE = :EmpCode AND YEAR(o.FROM_DATE) = :Year AND o.STATUS = 'Open')
 WHEN 'SC' THEN (SELECT CAST(JSON_ARRAYAGG(JSON_OBJECT('Doc_No': DOC_NO, 'Doc_SrNo': DOC_SRNO, 'Doc_Date': FORMATDATETIME(CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Doc_Type': 'SC', 'Shift_Change_Date': FORMATDATETIME(FROM_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'New_Shift_Code': NEW_SHIFT_CODE, 'Remarks': REMARKS, 'CreatedOn': FORMATDATETIME(CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'), 'Leave_Status': STATUS, 'AppRejRemark': APP_REJ_REMARK NULL ON NULL) ORDER BY DOC_NO DESC) AS VARCHAR)
   FROM SHIFT_CHANGE_APP WHERE EMP_CODE = :EmpCode AND YEAR(FROM_DATE) = :Year AND STATUS = 'Open')
 END, '[]');
