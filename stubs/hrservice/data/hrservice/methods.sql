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

-- Visitors, travel and expenses. The app sends dates as dd-MMM-yyyy; an application is 'Open' until
-- it is approved, rejected or cancelled.
--@ GetTravelMode=dataset
SELECT CODE AS Code, NAME AS Name FROM TRAVEL_MODE ORDER BY CODE;

-- The advance still held: approved travel advances less what expenses have adjusted.
--@ GetTravelAdvanceBalance=json
SELECT CAST(COALESCE((SELECT SUM(APPROVED_AMOUNT) FROM TRAVEL_APP WHERE EMP_CODE = :EmpCode AND COMPANY_CODE = :CompanyCode AND STATUS = 'Approved'), 0)
     - COALESCE((SELECT SUM(ADVANCE_ADJUST) FROM EXPENSE_APP WHERE EMP_CODE = :EmpCode AND COMPANY_CODE = :CompanyCode AND STATUS <> 'Cancelled'), 0) AS INT) AS Advance_Balance;

--@ SaveTravelApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM TRAVEL_APP WHERE EMP_CODE = :EmpCode AND STATUS IN ('Open', 'Approved')
                          AND FROM_DATE <= PARSEDATETIME(:ToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:FromDate, 'dd-MMM-yyyy', 'en'))
            THEN 'Travel Application already exist between ' || :FromDate || ' and ' || :ToDate
       ELSE 'Travel Application Saved Successfully. Application No. ' || (SELECT COALESCE(MAX(DOC_NO), 2000) + 1 FROM TRAVEL_APP) END;
INSERT INTO TRAVEL_APP SELECT (SELECT COALESCE(MAX(DOC_NO), 2000) + 1 FROM TRAVEL_APP), 1, :CompanyCode, :EmpCode,
       PARSEDATETIME(:FromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:ToDate, 'dd-MMM-yyyy', 'en'), :Place, :Purpose, :TravelModeId,
       CAST(NULLIF(:Amount, '') AS DECIMAL(10, 2)), :Remarks, 'Open', NULL, NULL, :UserId, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM TRAVEL_APP WHERE EMP_CODE = :EmpCode AND STATUS IN ('Open', 'Approved')
                    AND FROM_DATE <= PARSEDATETIME(:ToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:FromDate, 'dd-MMM-yyyy', 'en'));

-- The year's travel applications (RetriveTravelHistory) and the open ones (RetriveTravelAppForCancel).
--@ RetriveTravelHistory=json
SELECT t.COMPANY_CODE AS Company_Code, CAST(YEAR(t.FROM_DATE) AS VARCHAR) AS FYear, t.DOC_NO AS Doc_No, t.DOC_SRNO AS Doc_SrNo,
       t.CREATED_ON AS Doc_Date, 'TA' AS Doc_Type, t.EMP_CODE AS Emp_Code, t.FROM_DATE AS From_Date, t.TO_DATE AS To_Date,
       t.PLACE AS Place, t.PURPOSE AS Purpose, COALESCE(t.ADVANCE_AMOUNT, 0) AS AdvanceAmount, t.CREATED_ON AS CreatedOn,
       t.STATUS AS Leave_Status, t.TRAVEL_MODE AS Travel_Mode, m.NAME AS TravelMode_Name, t.APP_REJ_REMARK AS AppRejRemark,
       t.APPROVED_AMOUNT AS "Approved Amount"
  FROM TRAVEL_APP t LEFT JOIN TRAVEL_MODE m ON m.CODE = t.TRAVEL_MODE
 WHERE t.EMP_CODE = :EmpCode AND YEAR(t.FROM_DATE) = :Year ORDER BY t.DOC_NO DESC;

--@ RetriveTravelAppForCancel=json
SELECT t.COMPANY_CODE AS Company_Code, CAST(YEAR(t.FROM_DATE) AS VARCHAR) AS FYear, t.DOC_NO AS Doc_No, t.DOC_SRNO AS Doc_SrNo,
       t.CREATED_ON AS Doc_Date, 'TA' AS Doc_Type, t.EMP_CODE AS Emp_Code, t.FROM_DATE AS From_Date, t.TO_DATE AS To_Date,
       t.PLACE AS Place, t.PURPOSE AS Purpose, COALESCE(t.ADVANCE_AMOUNT, 0) AS AdvanceAmount, t.STATUS AS Leave_Status,
       t.TRAVEL_MODE AS Travel_Mode, m.NAME AS TravelMode_Name, t.APP_REJ_REMARK AS AppRejRemark, t.APPROVED_AMOUNT AS "Approved Amount"
  FROM TRAVEL_APP t LEFT JOIN TRAVEL_MODE m ON m.CODE = t.TRAVEL_MODE
 WHERE t.EMP_CODE = :EmpCode AND YEAR(t.FROM_DATE) = :Year AND t.STATUS = 'Open' ORDER BY t.DOC_NO DESC;

--@ CancelTravelApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM TRAVEL_APP WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Open')
            THEN 'Travel Application ' || :DocNo || ' Cancelled Successfully' ELSE 'Travel Application ' || :DocNo || ' is not open' END;
UPDATE TRAVEL_APP SET STATUS = 'Cancelled' WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Open';

--@ GetTypeOfExpence=dataset
SELECT CODE AS Code, NAME AS Name FROM EXPENSE_TYPE ORDER BY CODE;

--@ GetExpenceAttechmentSizeLimit=value
SELECT ATTACHMENT_SIZE_KB FROM EXPENSE_SETTING WHERE CLIENT_CODE = :ClientCode;

-- The year's expense items (procRetriveExpHistoryjson) and the open ones (procRetriveExpForCancelJSon).
--@ procRetriveExpHistoryjson=json
SELECT x.COMPANY_CODE AS Company_Code, CAST(YEAR(x.FROM_DATE) AS VARCHAR) AS FYear, CAST(YEAR(x.FROM_DATE) + 1 AS VARCHAR) AS LYear,
       x.DOC_NO AS Doc_No, x.DOC_SRNO AS Doc_SrNo, x.CREATED_ON AS Doc_Date, 'EXP' AS Doc_Type, x.EMP_CODE AS Emp_Code,
       'EXP' AS Leave_Type, x.FROM_DATE AS From_Date, x.TO_DATE AS To_Date, x.ACTIVITY_CODE AS Activity_Code,
       x.ACTIVITY_NAME AS Activity_Name, x.PROJECT_CODE AS Project_Code, x.PROJECT_NAME AS Project_Name,
       x.EXPENSE_TYPE AS Expense_Type, e.NAME AS ExpType_Name, x.LOCATION AS Location, x.ADDITIONAL_INFO AS AdditionalInfo,
       x.NO_OF_PERSON AS NoOfPerson, x.NAME_OF_PERSON AS NameOfPerson, x.AMOUNT AS Amount, x.CREATED_ON AS CreatedOn,
       x.STATUS AS Leave_Status, x.TRAVEL_MODE AS Travel_Mode, m.NAME AS TravelMode_Name, x.HOTEL_NAME AS HotelName,
       x.NO_OF_DAYS AS NoOfDays, x.NO_OF_NIGHTS AS NoOfNights, x.IS_PHOTO AS IsPhotoAvailable, x.ATTACHMENT_EXT AS Attachment_Extention,
       x.APP_REJ_REMARK AS AppRejRemark, x.APPROVED_AMOUNT AS "Approved Amount", x.ADVANCE_ADJUST AS AdvanceAmt_Adjust,
       x.AMOUNT - COALESCE(x.ADVANCE_ADJUST, 0) AS NetExpense_Amount
  FROM EXPENSE_APP x JOIN EXPENSE_TYPE e ON e.CODE = x.EXPENSE_TYPE LEFT JOIN TRAVEL_MODE m ON m.CODE = x.TRAVEL_MODE
 WHERE x.EMP_CODE = :EmpCode AND YEAR(x.FROM_DATE) = :Year
 ORDER BY x.DOC_NO DESC, x.DOC_SRNO;

--@ procRetriveExpForCancelJSon=json
SELECT x.COMPANY_CODE AS Company_Code, CAST(YEAR(x.FROM_DATE) AS VARCHAR) AS FYear, CAST(YEAR(x.FROM_DATE) + 1 AS VARCHAR) AS LYear,
       x.DOC_NO AS Doc_No, x.DOC_SRNO AS Doc_SrNo, x.CREATED_ON AS Doc_Date, 'EXP' AS Doc_Type, x.EMP_CODE AS Emp_Code,
       'EXP' AS Leave_Type, x.FROM_DATE AS From_Date, x.TO_DATE AS To_Date, x.ACTIVITY_CODE AS Activity_Code,
       x.ACTIVITY_NAME AS Activity_Name, x.PROJECT_CODE AS Project_Code, x.PROJECT_NAME AS Project_Name,
       x.EXPENSE_TYPE AS Expense_Type, e.NAME AS ExpType_Name, x.LOCATION AS Location, x.ADDITIONAL_INFO AS AdditionalInfo,
       x.NO_OF_PERSON AS NoOfPerson, x.NAME_OF_PERSON AS NameOfPerson, x.AMOUNT AS Amount, x.CREATED_ON AS CreatedOn,
       x.STATUS AS Leave_Status, x.TRAVEL_MODE AS Travel_Mode, m.NAME AS TravelMode_Name, x.HOTEL_NAME AS HotelName,
       x.NO_OF_DAYS AS NoOfDays, x.NO_OF_NIGHTS AS NoOfNights, x.IS_PHOTO AS IsPhotoAvailable, x.ATTACHMENT_EXT AS Attachment_Extention,
       x.APP_REJ_REMARK AS AppRejRemark, x.APPROVED_AMOUNT AS "Approved Amount", x.ADVANCE_ADJUST AS AdvanceAmt_Adjust,
       x.AMOUNT - COALESCE(x.ADVANCE_ADJUST, 0) AS NetExpense_Amount
  FROM EXPENSE_APP x JOIN EXPENSE_TYPE e ON e.CODE = x.EXPENSE_TYPE LEFT JOIN TRAVEL_MODE m ON m.CODE = x.TRAVEL_MODE
 WHERE x.EMP_CODE = :EmpCode AND YEAR(x.FROM_DATE) = :Year AND x.STATUS = 'Open'
 ORDER BY x.DOC_NO DESC, x.DOC_SRNO;

--@ CancelExpenceApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM EXPENSE_APP WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Open')
            THEN 'Expense ' || :DocNo || '/' || :DocSrNo || ' Cancelled Successfully' ELSE 'Expense ' || :DocNo || '/' || :DocSrNo || ' is not open' END;
UPDATE EXPENSE_APP SET STATUS = 'Cancelled' WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Open';

-- "0" opens the screen; "1" while today falls in one of its lock periods.
--@ validateLock=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM SCREEN_LOCK WHERE SCREEN_NAME = :ScreenName AND COMPANY_CODE = :CompanyCode
                          AND CURRENT_DATE BETWEEN LOCK_FROM AND LOCK_TO) THEN '1' ELSE '0' END;

--@ getVisitHandlerType=json
SELECT VISIT_HANDLER_TYPE AS visitHandlerType FROM VISIT_HANDLER WHERE EMP_CODE = :EmpCode;

--@ getEmpDetailForVisitPerson=json
SELECT e.EMP_CODE AS Emp_Code, e.EMP_NAME AS Emp_Name, d.DEPT_NAME AS DEPT_NAME, d.DEPT_CODE AS Dept_Code
  FROM EMPLOYEE e JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE e.COMPANY_CODE = (SELECT COMPANY_CODE FROM EMPLOYEE WHERE EMP_CODE = :EmpCode) ORDER BY e.EMP_NAME;

--@ GetVisitorInfoJson=json
SELECT VISITOR_NAME AS Visitor_Name, COMPANY_NAME AS Visitor_Company_Name FROM VISITOR WHERE MOBILE_NO = :Mobile;

-- A visitor may have one open or confirmed request for a day; the visitor is remembered by mobile number.
--@ saveVisitorRequestApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM VISIT_REQUEST WHERE VISITOR_MOBILE = :VisitorMobile AND STATUS IN ('Open', 'Approved')
                          AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'))
            THEN 'Visit Request already exist for ' || :VisitorName || ' between ' || :DtFromDate || ' and ' || :DtpToDate
       ELSE 'Visitor Request Saved Successfully. Request No. ' || (SELECT COALESCE(MAX(DOC_NO), 4000) + 1 FROM VISIT_REQUEST) END;
INSERT INTO VISIT_REQUEST SELECT (SELECT COALESCE(MAX(DOC_NO), 4000) + 1 FROM VISIT_REQUEST), :GCompanyCode, :GEmpCode,
       (SELECT MIN(USER_ID) FROM USERS WHERE EMP_CODE = :GEmpCode), :SigleMultiIND, :VisitorMobile, :VisitorName, :VisitorCompany,
       PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en'),
       PARSEDATETIME(:DtVisitTime, 'dd-MMM-yyyy HH:mm', 'en'), :VisitType, :VisitPurpose, :VisitEmpCode, :VisitorCount, :SubVisitor,
       :CheckBoxLunch, :CheckBoxPick, :CheckNight, :CheckBoxConferance, :AdditionalRemarks, 'Open', NULL, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM VISIT_REQUEST WHERE VISITOR_MOBILE = :VisitorMobile AND STATUS IN ('Open', 'Approved')
                    AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'));
MERGE INTO VISITOR KEY (MOBILE_NO) VALUES (:VisitorMobile, :VisitorName, :VisitorCompany);

-- The user's visit requests (getVisitRequestHistory) and the open ones (getVisitRequestForCancel), as JSON arrays.
--@ getVisitRequestHistory=value
SELECT COALESCE(CAST(JSON_ARRAYAGG(JSON_OBJECT('Doc_No': v.DOC_NO,
         'Date_Range': FORMATDATETIME(v.FROM_DATE, 'dd-MMM-yyyy', 'en') || ' to ' || FORMATDATETIME(v.TO_DATE, 'dd-MMM-yyyy', 'en'),
         'Visitor_Mobile_No': v.VISITOR_MOBILE, 'Visitor_Name': v.VISITOR_NAME, 'From_Date': FORMATDATETIME(v.FROM_DATE, 'yyyy-MM-dd''T''HH:mm:ss'),
         'To_Date': FORMATDATETIME(v.TO_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'Time_Of_Visit': FORMATDATETIME(v.VISIT_TIME, 'HH:mm'),
         'Visitor_Company_Name': v.VISITOR_COMPANY, 'Visit_Type': v.VISIT_TYPE, 'Visit_Purpose': v.VISIT_PURPOSE,
         'Visiting_Person_Name': e.EMP_NAME, 'Visiting_Person_Dept_Name': d.DEPT_NAME, 'CreatedOn': FORMATDATETIME(v.CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'),
         'Leave_Status': v.STATUS, 'AppRejRemark': v.APP_REJ_REMARK,
         'OtherFacilities': CONCAT_WS(', ', CASE WHEN v.LUNCH = '1' THEN 'Lunch' END, CASE WHEN v.PICK_UP = '1' THEN 'Pick Up' END,
                                      CASE WHEN v.CONFERENCE = '1' THEN 'Conference Room' END, CASE WHEN v.NIGHT_STAY = '1' THEN 'Night Stay' END),
         'AdditionalRemarks': v.ADDITIONAL_REMARKS NULL ON NULL) ORDER BY v.DOC_NO DESC) AS VARCHAR), '[]')
  FROM VISIT_REQUEST v JOIN EMPLOYEE e ON e.EMP_CODE = v.VISIT_EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE v.USER_ID = :UserId;

--@ getVisitRequestForCancel=value
SELECT COALESCE(CAST(JSON_ARRAYAGG(JSON_OBJECT('Doc_No': v.DOC_NO,
         'Date_Range': FORMATDATETIME(v.FROM_DATE, 'dd-MMM-yyyy', 'en') || ' to ' || FORMATDATETIME(v.TO_DATE, 'dd-MMM-yyyy', 'en'),
         'Visitor_Mobile_No': v.VISITOR_MOBILE, 'Visitor_Name': v.VISITOR_NAME, 'From_Date': FORMATDATETIME(v.FROM_DATE, 'yyyy-MM-dd''T''HH:mm:ss'),
         'To_Date': FORMATDATETIME(v.TO_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'Time_Of_Visit': FORMATDATETIME(v.VISIT_TIME, 'HH:mm'),
         'Visitor_Company_Name': v.VISITOR_COMPANY, 'Visit_Type': v.VISIT_TYPE, 'Visit_Purpose': v.VISIT_PURPOSE,
         'Visiting_Person_Name': e.EMP_NAME, 'Visiting_Person_Dept_Name': d.DEPT_NAME, 'CreatedOn': FORMATDATETIME(v.CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'),
         'Leave_Status': v.STATUS, 'AppRejRemark': v.APP_REJ_REMARK NULL ON NULL) ORDER BY v.DOC_NO DESC) AS VARCHAR), '[]')
  FROM VISIT_REQUEST v JOIN EMPLOYEE e ON e.EMP_CODE = v.VISIT_EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE v.USER_ID = :UserId AND v.STATUS = 'Open';

--@ CancelVisitRequestApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM VISIT_REQUEST WHERE DOC_NO = :DocNo AND USER_ID = :UserId AND STATUS = 'Open')
            THEN 'Visit Request ' || :DocNo || ' Cancelled Successfully' ELSE 'Visit Request ' || :DocNo || ' is not open' END;
UPDATE VISIT_REQUEST SET STATUS = 'Cancelled' WHERE DOC_NO = :DocNo AND USER_ID = :UserId AND STATUS = 'Open';

-- Open visit requests to the signed-in employee, waiting for the employee's confirmation.
--@ getVisitConfirmList=json
SELECT v.DOC_NO AS "Request No", v.VISITOR_NAME AS "Visitor Name", FORMATDATETIME(v.FROM_DATE, 'dd-MMM-yyyy', 'en') AS "Visit From Date",
       FORMATDATETIME(v.TO_DATE, 'dd-MMM-yyyy', 'en') AS "Visit To Date", v.VISIT_TIME AS "Time Of Visit Android",
       v.VISITOR_COUNT AS "Accompanying Visitors Count", v.CREATED_ON AS Doc_Date, v.VISIT_PURPOSE AS "Purpose Of Visit",
       v.VISITOR_MOBILE AS "Visitor Mobile", COALESCE(v.VISITOR_COMPANY, '') AS "Visitor Company", v.VISIT_TYPE AS "Type Of Visit",
       e.EMP_NAME AS "Visiting Person"
  FROM VISIT_REQUEST v JOIN EMPLOYEE e ON e.EMP_CODE = v.VISIT_EMP_CODE
 WHERE v.VISIT_EMP_CODE = :EmpCode AND v.STATUS = 'Open' ORDER BY v.FROM_DATE, v.DOC_NO;
