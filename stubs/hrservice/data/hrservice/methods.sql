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
