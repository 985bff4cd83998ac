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
