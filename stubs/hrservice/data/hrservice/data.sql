-- Seed data of the HR service stand-in: one company, two departments with a head each, an HR
-- user and a manager. Each area adds the tables and rows that its web methods read.
CREATE TABLE COMPANY (COMPANY_CODE INT PRIMARY KEY, COMPANY_NAME VARCHAR(100), CLIENT_CODE VARCHAR(20), CONNECTION_STRING VARCHAR(100));
INSERT INTO COMPANY VALUES (1, 'Acme Engineering Pvt Ltd', 'TRN01', 'HRDB01');

CREATE TABLE DEPARTMENT (DEPT_CODE INT PRIMARY KEY, DEPT_NAME VARCHAR(60), HOD_CODE INT);
INSERT INTO DEPARTMENT VALUES (10, 'Production', 1001), (20, 'Human Resources', 1003);

CREATE TABLE EMPLOYEE (EMP_CODE INT PRIMARY KEY, EMP_NAME VARCHAR(60), COMPANY_CODE INT, DEPT_CODE INT,
  DESIGNATION VARCHAR(60), GRADE_DESC VARCHAR(20), EMAIL_ID VARCHAR(60), MOBILE_NO VARCHAR(15), BANK_NAME VARCHAR(60),
  BANK_ACCNO VARCHAR(20), LOCAL_ADDRESS VARCHAR(120), PERMANENT_ADDRESS VARCHAR(120), PF_NUMBER VARCHAR(20),
  UAN_NO VARCHAR(20), ESI_NUMBER VARCHAR(20), PAN_NO VARCHAR(12), UID_NO VARCHAR(14), GENDER VARCHAR(6), DOB DATE, DOJ DATE);
INSERT INTO EMPLOYEE VALUES
 (1001, 'Asha Rao', 1, 10, 'Production Manager', 'M2', 'asha.rao@acme.test', '9800000001', 'State Bank', '30001001', '12 Lake Road, Pune', '4 Hill View, Nashik', 'MH/PUN/1001', '100100100101', 'ESI1001', 'ABCPR1001A', '400010011001', 'Female', '1984-03-12', '2012-06-01'),
 (1002, 'Ravi Kumar', 1, 10, 'Machine Operator', 'W1', 'ravi.kumar@acme.test', '9800000002', 'Canara Bank', '30001002', '8 Mill Lane, Pune', '22 Temple Street, Satara', 'MH/PUN/1002', '100100100102', 'ESI1002', 'ABCPK1002B', '400010021002', 'Male', '1992-11-05', '2018-01-15'),
 (1003, 'Meena Iyer', 1, 20, 'HR Executive', 'M1', 'meena.iyer@acme.test', '9800000003', 'HDFC Bank', '30001003', '5 Park Avenue, Pune', '5 Park Avenue, Pune', 'MH/PUN/1003', '100100100103', 'ESI1003', 'ABCPI1003C', '400010031003', 'Female', '1988-07-21', '2015-04-01'),
 (1004, 'Vikram Shah', 1, 20, 'Managing Director', 'E1', 'vikram.shah@acme.test', '9800000004', 'ICICI Bank', '30001004', '1 Ridge Road, Mumbai', '1 Ridge Road, Mumbai', 'MH/PUN/1004', '100100100104', 'ESI1004', 'ABCPS1004D', '400010041004', 'Male', '1975-01-30', '2008-08-01'),
 (1005, 'Sunil Das', 1, 10, 'Fitter', 'W2', 'sunil.das@acme.test', '9800000005', 'State Bank', '30001005', '19 Station Road, Pune', '3 River Side, Kolhapur', 'MH/PUN/1005', '100100100105', 'ESI1005', 'ABCPD1005E', '400010051005', 'Male', '1995-09-14', '2020-02-10');

CREATE TABLE USERS (USER_ID VARCHAR(30) PRIMARY KEY, PASSWORD VARCHAR(30), EMP_CODE INT, USER_TYPE VARCHAR(20), USER_TYPE_CODE VARCHAR(5));
INSERT INTO USERS VALUES ('asha', 'asha@123', 1001, 'HOD', 'H'), ('ravi', 'ravi@123', 1002, 'Employee', 'E'),
 ('meena', 'meena@123', 1003, 'HR', 'HR'), ('vikram', 'vikram@123', 1004, 'Management', 'M'), ('sunil', 'sunil@123', 1005, 'Employee', 'E');

-- Timesheets
-- Each employee's days of the current month up to today: shift, attendance status (a Sunday is a
-- week off, the 2nd a casual leave, the 3rd an absence of Ravi), leave status and whether payroll
-- has processed it; the punches of the days present, with a lunch out and in on Wednesdays.
CREATE TABLE TS_DAY (EMP_CODE INT, DT DATE, SHIFT VARCHAR(5), STATUS VARCHAR(5), LEAVE_STATUS VARCHAR(30), PROCESSED VARCHAR(15));
INSERT INTO TS_DAY SELECT e.EMP_CODE, d.D, 'GEN',
       CASE WHEN ISO_DAY_OF_WEEK(d.D) = 7 THEN 'WOFF' WHEN DAY(d.D) = 2 THEN 'CL' WHEN DAY(d.D) = 3 AND e.EMP_CODE = 1002 THEN 'A' ELSE 'P' END,
       CASE WHEN ISO_DAY_OF_WEEK(d.D) <> 7 AND DAY(d.D) = 2 THEN 'CL Approved' ELSE '' END,
       CASE WHEN d.D < CURRENT_DATE THEN 'Processed' ELSE 'Not Processed' END
  FROM EMPLOYEE e, (SELECT DATEADD(DAY, X, DATEADD(DAY, 1 - DAY(CURRENT_DATE), CURRENT_DATE)) AS D FROM SYSTEM_RANGE(0, 30)) d
 WHERE d.D <= CURRENT_DATE;
CREATE TABLE TS_PUNCH (EMP_CODE INT, PUNCH_TIME TIMESTAMP);
INSERT INTO TS_PUNCH SELECT EMP_CODE, DT + TIME '09:02:00' FROM TS_DAY WHERE STATUS = 'P'
 UNION ALL SELECT EMP_CODE, DT + TIME '13:00:00' FROM TS_DAY WHERE STATUS = 'P' AND ISO_DAY_OF_WEEK(DT) = 3 AND DT < CURRENT_DATE
 UNION ALL SELECT EMP_CODE, DT + TIME '13:40:00' FROM TS_DAY WHERE STATUS = 'P' AND ISO_DAY_OF_WEEK(DT) = 3 AND DT < CURRENT_DATE
 UNION ALL SELECT EMP_CODE, DT + TIME '18:05:00' FROM TS_DAY WHERE STATUS = 'P' AND DT < CURRENT_DATE;
