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

-- Timesheets
-- A month of the time sheet: Type 1 the totals, 2 each day's status keyed by the day, 0 the days
-- with shift, first and last punch, leave and process status.
--@ getTimeSheetJson=value
SET @M = CAST(PARSEDATETIME(:Year || '-' || :Month || '-01', 'yyyy-M-dd') AS DATE);
SELECT CASE :Type
  WHEN '1' THEN (SELECT COALESCE(CAST(JSON_ARRAYAGG(JSON_OBJECT('STD Days': DAY(LAST_DAY(@M)), 'Payable Days': N - A - LWP, 'P': P, 'A': A, 'WOFF': WOFF,
         'PH': PH, 'CL': CL, 'SL': SL, 'PL': PL, 'COFF': COFF, 'SHL': SHL, 'LWP': LWP)) AS VARCHAR), '[]')
         FROM (SELECT COUNT(*) AS N, COUNT(*) FILTER (WHERE STATUS = 'P') AS P, COUNT(*) FILTER (WHERE STATUS = 'A') AS A,
                      COUNT(*) FILTER (WHERE STATUS = 'WOFF') AS WOFF, COUNT(*) FILTER (WHERE STATUS = 'PH') AS PH, COUNT(*) FILTER (WHERE STATUS = 'CL') AS CL,
                      COUNT(*) FILTER (WHERE STATUS = 'SL') AS SL, COUNT(*) FILTER (WHERE STATUS = 'PL') AS PL, COUNT(*) FILTER (WHERE STATUS = 'COFF') AS COFF,
                      COUNT(*) FILTER (WHERE STATUS = 'SHL') AS SHL, COUNT(*) FILTER (WHERE STATUS = 'LWP') AS LWP
                 FROM TS_DAY WHERE EMP_CODE = :EmpCode AND DT BETWEEN @M AND LAST_DAY(@M) GROUP BY EMP_CODE) t)
  WHEN '2' THEN CAST(JSON_ARRAY((SELECT JSON_OBJECTAGG(FORMATDATETIME(DT, 'dd EEE', 'en'): STATUS)
         FROM (SELECT DT, STATUS FROM TS_DAY WHERE EMP_CODE = :EmpCode AND DT BETWEEN @M AND LAST_DAY(@M) ORDER BY DT) d)) AS VARCHAR)
  ELSE (SELECT COALESCE(CAST(JSON_ARRAYAGG(JSON_OBJECT('DT': FORMATDATETIME(d.DT, 'yyyy-MM-dd''T''HH:mm:ss'), 'ACT_SHIFT': d.SHIFT,
         'ACT_INTIME': FORMATDATETIME(p.IN_TIME, 'yyyy-MM-dd''T''HH:mm:ss'), 'ACT_OUTTIME': FORMATDATETIME(p.OUT_TIME, 'yyyy-MM-dd''T''HH:mm:ss'),
         'Leave_Status_for_App': d.LEAVE_STATUS, 'Process_Status': d.PROCESSED, 'STATUS': d.STATUS NULL ON NULL) ORDER BY d.DT) AS VARCHAR), '[]')
         FROM TS_DAY d LEFT JOIN (SELECT EMP_CODE, CAST(PUNCH_TIME AS DATE) AS DT, MIN(PUNCH_TIME) AS IN_TIME,
                                         CASE WHEN COUNT(*) > 1 THEN MAX(PUNCH_TIME) END AS OUT_TIME FROM TS_PUNCH GROUP BY EMP_CODE, CAST(PUNCH_TIME AS DATE)) p
           ON p.EMP_CODE = d.EMP_CODE AND p.DT = d.DT
        WHERE d.EMP_CODE = :EmpCode AND d.DT BETWEEN @M AND LAST_DAY(@M))
END;

-- The punches of a day in pairs: set 1 the first in and out, set 2 the next.
--@ GetEmpMultiPunchHistoryForTheDateJson=json
SELECT (RN + 1) / 2 AS Set_No, COALESCE(MAX(CASE WHEN MOD(RN, 2) = 1 THEN FORMATDATETIME(PUNCH_TIME, 'yyyy-MM-dd''T''HH:mm:ss') END), '') AS Punch_1,
       COALESCE(MAX(CASE WHEN MOD(RN, 2) = 0 THEN FORMATDATETIME(PUNCH_TIME, 'yyyy-MM-dd''T''HH:mm:ss') END), '') AS Punch_2
  FROM (SELECT PUNCH_TIME, ROW_NUMBER() OVER (ORDER BY PUNCH_TIME) AS RN FROM TS_PUNCH
         WHERE EMP_CODE = :EmpCode AND CAST(PUNCH_TIME AS DATE) = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)) p
 GROUP BY (RN + 1) / 2 ORDER BY Set_No;
