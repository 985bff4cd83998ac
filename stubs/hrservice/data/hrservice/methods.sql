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

-- Leave
--@ procFillLeaveListInComboJson=json
SELECT t.LEAVE_CODE AS Leave_Code, t.LEAVE_DESC AS Leave_Desc, t.ATTECHMENT AS Attechment, t.ATT_MANDETORY AS Att_Mandetory
  FROM LEAVE_TYPE t JOIN LEAVE_CREDIT c ON c.LEAVE_CODE = t.LEAVE_CODE
 WHERE c.EMP_CODE = :EmpCode AND c.LEAVE_YEAR = YEAR(CURRENT_DATE) ORDER BY t.LEAVE_CODE;

--@ procRetriveLeaveBalJson=json
SELECT LEAVE_CODE AS "Leave Type", BALANCE AS Balance, EARNED AS Earned, INSTANCES AS Instance, AVAILED AS Availed
  FROM LEAVE_BALANCE WHERE EMP_CODE = :EmpCode AND LEAVE_YEAR = :Year ORDER BY LEAVE_CODE;

--@ procDeleteLeaveTempTable=value
DELETE FROM LEAVE_TEMP WHERE EMP_CODE = :EmpCode;

--@ GetLeaveAttechmentSizeLimit=value
SELECT ATTACHMENT_SIZE_KB FROM LEAVE_SETTING;

--@ getShortIndicator=value
SELECT SHORT_IND FROM LEAVE_TYPE WHERE LEAVE_CODE = :LeaveCode;

--@ getShortLeaveFirstSecondHalfInd=dataset
SELECT SHORT_FIRST_HALF AS Allow_ShortLeave_FirstHalf, SHORT_SECOND_HALF AS Allow_ShortLeave_SecondHalf
  FROM LEAVE_TYPE WHERE LEAVE_CODE = :LeaveCode;

-- A half or short leave may not fall on the employee's weekly off day.
--@ validateWoff=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM EMP_SHIFT WHERE EMP_CODE = :EmpCode
  AND WEEK_OFF = ISO_DAY_OF_WEEK(PARSEDATETIME(:FromDate, 'dd-MMM-yyyy')))
  THEN :FromDate || ' is your Week Off, leave for a part of it is not allowed' ELSE 'Allowed' END;

-- The times of the chosen half of the employee's shift; a short leave takes the type's hours at the
-- start or the end of the shift.
--@ SetHalfTimejson=json
SELECT DATEADD(MINUTE, CASE WHEN :Half = 'first' THEN 0 WHEN :Category = 'Short' THEN x.SHIFT - x.SHORT ELSE x.SHIFT / 2 END, x.START) AS Half_From_Time,
       DATEADD(MINUTE, CASE WHEN :Half <> 'first' THEN x.SHIFT WHEN :Category = 'Short' THEN x.SHORT ELSE x.SHIFT / 2 END, x.START) AS Half_To_Time
  FROM (SELECT DATEADD(MINUTE, HOUR(s.IN_TIME) * 60 + MINUTE(s.IN_TIME), CAST(PARSEDATETIME(:FromDate, 'dd-MMM-yyyy') AS TIMESTAMP)) AS START,
               DATEDIFF(MINUTE, s.IN_TIME, s.OUT_TIME) AS SHIFT, t.SHORT_HOURS * 60 AS SHORT
          FROM EMP_SHIFT s JOIN LEAVE_TYPE t ON t.LEAVE_CODE = :LeaveCode WHERE s.EMP_CODE = :EmpCode) x;

-- The week offs that a full-day leave spans are deducted as leave days too; they wait in
-- LEAVE_TEMP for the save until procDeleteLeaveTempTable.
--@ validatePostfixRule=dataset
DELETE FROM LEAVE_TEMP WHERE EMP_CODE = :EmpCode;
SET @F = CAST(PARSEDATETIME(:FromDate, 'dd-MMM-yyyy') AS DATE);
SET @T = CASE WHEN :ToDate = '' THEN @F ELSE CAST(PARSEDATETIME(:ToDate, 'dd-MMM-yyyy') AS DATE) END;
INSERT INTO LEAVE_TEMP SELECT s.EMP_CODE, 'Week Off', 1, DATEADD(DAY, r.X, @F)
  FROM SYSTEM_RANGE(0, 366) r JOIN EMP_SHIFT s ON s.EMP_CODE = :EmpCode AND s.WEEK_OFF = ISO_DAY_OF_WEEK(DATEADD(DAY, r.X, @F))
 WHERE r.X <= DATEDIFF(DAY, @F, @T) AND :Category = 'Full';
SELECT CATEGORY AS Category, QTY AS Qty, CAL_DATE AS Cal_Date FROM LEAVE_TEMP WHERE EMP_CODE = :EmpCode ORDER BY CAL_DATE;

--@ validatePeriodLock=value
SELECT COALESCE((SELECT TOP 1 'Period from ' || FORMATDATETIME(FROM_DATE, 'dd-MMM-yyyy') || ' to ' || FORMATDATETIME(TO_DATE, 'dd-MMM-yyyy')
  || ' is locked, no application is allowed in it' FROM PERIOD_LOCK
 WHERE FROM_DATE <= CAST(PARSEDATETIME(:ToDate, 'dd-MMM-yyyy') AS DATE) AND TO_DATE >= CAST(PARSEDATETIME(:FromDate, 'dd-MMM-yyyy') AS DATE)
 ORDER BY FROM_DATE), 'success');

-- Saved as an open application unless it overlaps an open or approved one of the employee.
--@ saveLeaveApplication=value
SET @DOC = (SELECT COALESCE(MAX(DOC_NO), 0) + 1 FROM LEAVE_APP);
SET @F = CAST(PARSEDATETIME(:FromDate, 'dd-MMM-yyyy') AS DATE);
SET @T = CAST(PARSEDATETIME(:ToDate, 'dd-MMM-yyyy') AS DATE);
INSERT INTO LEAVE_APP (DOC_NO, DOC_SRNO, EMP_CODE, APP_TYPE, LEAVE_CODE, DAY_TYPE, FROM_DATE, TO_DATE, FROM_TIME, TO_TIME, TOTAL_DAYS,
  DEDUCTION_DAYS, DEDUCTION_DATES, REMARKS, CREATED_ON, LEAVE_STATUS, ATTACHMENT_EXT, ATTACHMENT)
SELECT @DOC, 1, :EmpCode, 'LA', :LeaveCode, :Category, @F, @T, PARSEDATETIME(NULLIF(:FromTime, ''), 'dd-MMM-yyyy HH:mm'),
       PARSEDATETIME(NULLIF(:ToTime, ''), 'dd-MMM-yyyy HH:mm'),
       CASE :Category WHEN 'Full' THEN DATEDIFF(DAY, @F, @T) + 1 WHEN 'Half' THEN 0.5 ELSE 0 END, :DeductionDays, :DeductionDates,
       :Remarks, CURRENT_TIMESTAMP, 'Open', NULLIF(:Extention, ''), CASE WHEN :IsAttechmentExists = '1' THEN NULLIF(:ImageString, '') END
 WHERE NOT EXISTS (SELECT 1 FROM LEAVE_APP WHERE EMP_CODE = :EmpCode AND APP_TYPE = 'LA' AND LEAVE_STATUS IN ('Open', 'Approved')
   AND FROM_DATE <= @T AND TO_DATE >= @F);
SELECT COALESCE((SELECT 'Leave Application No. ' || DOC_NO || ' Saved Successfully' FROM LEAVE_APP WHERE DOC_NO = @DOC),
       (SELECT TOP 1 'Leave already applied from ' || FORMATDATETIME(FROM_DATE, 'dd-MMM-yyyy') || ' to ' || FORMATDATETIME(TO_DATE, 'dd-MMM-yyyy')
          || ' (Application No. ' || DOC_NO || ', ' || LEAVE_STATUS || ')' FROM LEAVE_APP WHERE EMP_CODE = :EmpCode AND APP_TYPE = 'LA'
          AND LEAVE_STATUS IN ('Open', 'Approved') AND FROM_DATE <= @T AND TO_DATE >= @F ORDER BY DOC_NO));

-- The year's applications of a type: LA leave, COF comp-off, MP mispunch, OSD out-station duty, SC shift change.
--@ sprocLeaveHistoryJson=value
SELECT COALESCE(CAST(JSON_ARRAYAGG(ROW_JSON ORDER BY DOC_NO DESC) AS VARCHAR), '[]') FROM (SELECT * FROM LEAVE_HISTORY UNION ALL SELECT * FROM ATTENDANCE_HISTORY) h
 WHERE EMP_CODE = :EmpCode AND LEAVE_YEAR = :Year AND APP_TYPE = UPPER(:Type);

--@ sprocLeaveForCancelJson=value
SELECT COALESCE(CAST(JSON_ARRAYAGG(ROW_JSON ORDER BY DOC_NO DESC) AS VARCHAR), '[]') FROM (SELECT * FROM LEAVE_HISTORY UNION ALL SELECT * FROM ATTENDANCE_HISTORY) h
 WHERE EMP_CODE = :EmpCode AND LEAVE_YEAR = :Year AND APP_TYPE = UPPER(:Type) AND LEAVE_STATUS = 'Open';

--@ sprocLeaveForCancel=dataset
SELECT DOC_NO AS Doc_No, DOC_SRNO AS Doc_SrNo, LEAVE_CODE AS Leave_Type, DAY_TYPE AS Day_Type, FROM_DATE AS From_Date, TO_DATE AS To_Date,
       TOTAL_HOURS AS Total_Hours, REMARKS AS Remarks, CREATED_ON AS CreatedOn, LEAVE_STATUS AS Leave_Status, FROM_TIME AS From_Time, TO_TIME AS To_Time
  FROM LEAVE_APP WHERE EMP_CODE = :EmpCode AND YEAR(FROM_DATE) = :Year AND APP_TYPE = UPPER(:Type) AND LEAVE_STATUS = 'Open' ORDER BY DOC_NO DESC;
SELECT o.DOC_NO AS Doc_No, o.DOC_SRNO AS Doc_SrNo, o.CREATED_ON AS Doc_Date, 'OSD' AS Doc_Type, o.FROM_DATE AS From_Date,
       COALESCE(o.FROM_TIME, CAST(o.FROM_DATE AS TIMESTAMP)) AS From_Time, o.TO_DATE AS To_Date, COALESCE(o.TO_TIME, CAST(o.TO_DATE AS TIMESTAMP)) AS To_Time,
       o.REMARKS AS Remarks, o.CREATED_ON AS CreatedOn, o.STATUS AS Leave_Status, a.ACTIVITY_NAME AS Activity_Name, p.PROJECT_NAME AS Project_Name
  FROM OSD_APP o JOIN ACTIVITY a ON a.ACTIVITY_CODE = o.ACTIVITY_CODE JOIN PROJECT p ON p.PROJECT_CODE = o.PROJECT_CODE
 WHERE UPPER(:Type) = 'OSD' AND o.EMP_CODE = :EmpCode AND YEAR(o.FROM_DATE) = :Year AND o.STATUS = 'Open' ORDER BY o.DOC_NO DESC;

--@ CancelLeaveApplication=value CancelCoffApplication=value
SET @STATUS = (SELECT LEAVE_STATUS FROM LEAVE_APP WHERE EMP_CODE = :EmpCode AND DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo);
UPDATE LEAVE_APP SET LEAVE_STATUS = 'Cancelled' WHERE EMP_CODE = :EmpCode AND DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND LEAVE_STATUS = 'Open';
SELECT 'Application No. ' || :DocNo || CASE WHEN @STATUS = 'Open' THEN ' Cancelled Successfully'
       ELSE ' can not be cancelled: ' || COALESCE(@STATUS, 'not found') END;

--@ GetLeaveAttachment=value
SELECT COALESCE(CAST(ATTACHMENT AS VARCHAR), '') FROM LEAVE_APP WHERE EMP_CODE = :EmpCode AND DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo;

-- The employee; a column per leave type with this year's availed and balance days; the payable
-- days of the last locked payroll period: its days less the approved unpaid leave in it.
--@ getChartData=json
SELECT EMP_CODE, EMP_NAME FROM EMPLOYEE WHERE EMP_CODE = :EmpCode;
SELECT LEAVE_CODE AS LEAVE_TYPE, AVAILED, BALANCE FROM LEAVE_BALANCE WHERE EMP_CODE = :EmpCode AND LEAVE_YEAR = YEAR(CURRENT_DATE) ORDER BY LEAVE_CODE;
SELECT DATEDIFF(DAY, l.FROM_DATE, l.TO_DATE) + 1 - COALESCE((SELECT SUM(a.TOTAL_DAYS) FROM LEAVE_APP a JOIN LEAVE_TYPE t ON t.LEAVE_CODE = a.LEAVE_CODE
        WHERE a.EMP_CODE = :EmpCode AND t.PAID = 0 AND a.LEAVE_STATUS = 'Approved' AND a.FROM_DATE BETWEEN l.FROM_DATE AND l.TO_DATE), 0) AS Payable_Days,
       DATEDIFF(DAY, l.FROM_DATE, l.TO_DATE) + 1 AS Std_Days
  FROM PERIOD_LOCK l WHERE l.TO_DATE = (SELECT MAX(TO_DATE) FROM PERIOD_LOCK);

-- Attendance: mispunch, out-station duty (OSD), shift change and shift view. The app sends dates as
-- dd-MMM-yyyy and times as HH:mm after them; a saved application is 'Open' until it is cancelled.
--@ SetPunchTime=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE EMP_CODE = :EmpCode AND PUNCH_TYPE = :PunchType
                          AND MISPUNCH_DATE = PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en') AND STATUS IN ('Open', 'Approved'))
            THEN 'Record already exist for ' || :DtFromDate || ' (' || :PunchType || ')'
       ELSE COALESCE((SELECT :DtFromDate || ' ' || FORMATDATETIME(CASE WHEN :PunchType = 'In' THEN s.START_TIME ELSE s.END_TIME END, 'HH:mm')
                        FROM EMP_ROSTER r JOIN SHIFT s ON s.SHIFT_CODE = r.SHIFT_CODE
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
  FROM EMP_ROSTER WHERE EMP_CODE = :EmpCode AND YEAR(SHIFT_DATE) = :Year AND MONTH(SHIFT_DATE) = :Month HAVING COUNT(*) > 0;

