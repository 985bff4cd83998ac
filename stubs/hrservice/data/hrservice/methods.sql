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

-- Approvals
--@ getApplicationPendingForApprovalComboJson=json getApplicationPendingForApprovalCombo=dataset
SELECT Doc_Type, Doc_Desc, TotRecord FROM (
  SELECT 1 AS Ord, 'LA' AS Doc_Type, 'Leave' AS Doc_Desc, COUNT(*) AS TotRecord FROM LEAVE_APPLICATION a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'P' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 2, 'MP', 'Mispunch', COUNT(*) FROM MISPUNCH_APPLICATION a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'P' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 3, 'EPNC', 'E-Punch', COUNT(*) FROM EPUNCH a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'P' AND p.APPROVER = :EmpCode
) t WHERE TotRecord > 0 ORDER BY Ord;

--@ getApplicationPendingForGrid=dataset getApplicationPendingForGridJson=json
SELECT CAST(e.COMPANY_CODE AS VARCHAR) AS CompCode, CAST(a.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName,
       a.PUNCH_TYPE AS Punch_Type, a.PUNCH_TIME AS Punch_Time, CAST(a.PUNCH_TIME AS DATE) AS DocDate, a.LOCATION AS Location,
       '1' AS App_Level, '1' AS MyLevel, '1' AS Max_App_Level, CAST(YEAR(a.PUNCH_TIME) AS VARCHAR) AS Fyear,
       '0' AS Photo_Availalbe, '0' AS MultiEpunch_Ind, CAST(a.SET_NO AS VARCHAR) AS SetNo
  FROM EPUNCH a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
 WHERE :LeaveType = 'EPNC' AND a.STATUS = 'P' AND p.APPROVER = :EmpCode ORDER BY a.SET_NO;
SELECT CAST(e.COMPANY_CODE AS VARCHAR) AS CompCode, '1' AS DocSrNo, CAST(YEAR(a.FROM_DATE) AS VARCHAR) AS FYear, a.DOC_NO AS DocNo,
       CAST(a.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, '0' AS Approve, '0' AS Reject, '' AS Remark,
       '0' AS Delegate_Ind, '1' AS App_Level, '0' AS Next_MandLevel, '1' AS Max_App_Level, '1' AS MyLevel, '' AS Delegate_ByCode,
       '' AS Delegate_ByName, CAST(0 AS DECIMAL(5,2)) AS Capacity_Per, a.APPLY_DATE AS DocDate, a.FROM_DATE AS FromDate,
       a.TO_DATE AS ToDate, a.LEAVE_CODE AS LeaveType, a.FULL_HALF AS FullHalf, a.TOT_DAYS AS TotDays, a.REASON AS Reason,
       '' AS DocRefNo, '' AS RefDocSrNo, '1' AS Bal_Effect_Applicable, '0' AS Included_PreSufix_Days, '' AS Included_PreSufix_Dates,
       '0' AS IsPhotoAvailable
  FROM LEAVE_APPLICATION a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
 WHERE :LeaveType = 'LA' AND a.STATUS = 'P' AND p.APPROVER = :EmpCode ORDER BY a.DOC_NO;
SELECT CAST(e.COMPANY_CODE AS VARCHAR) AS CompCode, '1' AS DocSrNo, CAST(YEAR(a.PUNCH_DATE) AS VARCHAR) AS FYear, a.DOC_NO AS DocNo,
       a.APPLY_DATE AS DocDate, CAST(a.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, '0' AS Approve, '0' AS Reject,
       '' AS Remark, a.PUNCH_DATE AS PunchDate, a.PUNCH_TYPE AS PunchType, a.PUNCH_TIME AS PunchTime, a.REASON AS Reason,
       '0' AS Delegate_Ind, '1' AS App_Level, '0' AS Next_MandLevel, '1' AS Max_App_Level, '1' AS MyLevel, '' AS Delegate_ByCode,
       '' AS Delegate_ByName
  FROM MISPUNCH_APPLICATION a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
 WHERE :LeaveType = 'MP' AND a.STATUS = 'P' AND p.APPROVER = :EmpCode ORDER BY a.DOC_NO;

--@ GetPeriodLock=json
SELECT IS_LOCKED AS PeriodLock, FROM_DATE AS PeriodLock_FromDate, TO_DATE AS PeriodLock_ToDate FROM PERIOD_LOCK WHERE FORM_NAME = :FormName;

--@ SaveApproveApplication=value
UPDATE LEAVE_APPLICATION SET STATUS = CASE WHEN :Reject = '1' THEN 'R' ELSE 'A' END, APPROVER_REMARK = :Remark, APPROVED_BY = :ApproveBy
 WHERE :DocType = 'LA' AND DOC_NO = :DocNo AND STATUS = 'P' AND (:Approve = '1' OR :Reject = '1')
   AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApproveBy);
UPDATE MISPUNCH_APPLICATION SET STATUS = CASE WHEN :Reject = '1' THEN 'R' ELSE 'A' END, APPROVER_REMARK = :Remark, APPROVED_BY = :ApproveBy
 WHERE :DocType = 'MP' AND DOC_NO = :DocNo AND STATUS = 'P' AND (:Approve = '1' OR :Reject = '1')
   AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApproveBy);
SELECT COALESCE((SELECT DOC_NO FROM LEAVE_APPLICATION WHERE :DocType = 'LA' AND DOC_NO = :DocNo AND STATUS IN ('A', 'R') AND APPROVED_BY = :ApproveBy
                 UNION SELECT DOC_NO FROM MISPUNCH_APPLICATION WHERE :DocType = 'MP' AND DOC_NO = :DocNo AND STATUS IN ('A', 'R') AND APPROVED_BY = :ApproveBy),
                'Application ' || :DocNo || ' is not pending with you');

--@ SaveEPunchApprove=value
UPDATE EPUNCH SET STATUS = CASE WHEN REGEXP_LIKE('|' || :EpunchString || '|', '@1@0@[^|@]*@[^|@]*@[^|@]*@[^|@]*@[^|@]*@[^|@]*@' || SET_NO || '\|') THEN 'A' ELSE 'R' END,
       APPROVER_REMARK = REGEXP_REPLACE('|' || :EpunchString || '|', '.*@[01]@[01]@([^|@]*)@[^|@]*@[^|@]*@[^|@]*@[^|@]*@[^|@]*@' || SET_NO || '\|.*', '$1')
 WHERE STATUS = 'P' AND REGEXP_LIKE('|' || :EpunchString || '|', '@[01]@[01]@[^|@]*@[^|@]*@[^|@]*@[^|@]*@[^|@]*@[^|@]*@' || SET_NO || '\|');
SELECT CASE WHEN EXISTS (SELECT 1 FROM EPUNCH WHERE STATUS IN ('A', 'R') AND REGEXP_LIKE('|' || :EpunchString || '|', '@' || SET_NO || '\|'))
            THEN 'Sucessfull' ELSE 'No pending e-punch matches the selection' END;
