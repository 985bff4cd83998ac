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

-- Profile, notifications, employee details: the approvers of each transaction type, the alert
-- messages with their attachments, each employee's attendance counters and timesheet rows.
CREATE TABLE TRANSACTION_TYPE (TRAN_CODE INT PRIMARY KEY, TRAN_NAME VARCHAR(40));
INSERT INTO TRANSACTION_TYPE VALUES (1, 'Leave'), (2, 'Mispunch'), (3, 'Out Station Duty'), (4, 'Travel');

CREATE TABLE APPROVER_LEVEL (EMP_CODE INT, TRAN_CODE INT, LEVEL_NO INT, APPROVER_CODE INT, MANDATORY_IND INT);
INSERT INTO APPROVER_LEVEL VALUES (1002, 1, 1, 1001, 1), (1002, 1, 2, 1003, 0), (1002, 2, 1, 1001, 1),
 (1002, 4, 1, 1001, 1), (1002, 4, 2, 1003, 1), (1002, 4, 3, 1004, 0), (1005, 1, 1, 1001, 1), (1001, 1, 1, 1004, 1);

CREATE TABLE ALERT_MESSAGE (DOC_NO INT PRIMARY KEY, COMPANY_CODE INT, EMP_CODE INT, MESSAGE_TYPE VARCHAR(30),
  MSG_SUBJECT VARCHAR(100), MSG_BODY VARCHAR(400), ATTACHMENT_EXT VARCHAR(10), ATTACHMENT_DATA VARCHAR(100000));
INSERT INTO ALERT_MESSAGE VALUES
 (501, 1, NULL, 'Circular', 'Plant shutdown', 'The plant stays shut on Saturday for maintenance.', NULL, NULL),
 (502, 1, NULL, 'Notice', 'New canteen menu', 'The new canteen menu is attached.', '.png',
  'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEklEQVR4nGP438+AFWEXHbQSACDRY4G4myb1AAAAAElFTkSuQmCC'),
 (503, 1, 1002, 'Reminder', 'Safety training', 'Ravi, your safety training is due on Monday.', NULL, NULL),
 (504, 1, 1005, 'Reminder', 'Tool audit', 'Sunil, return the borrowed tools before Friday.', NULL, NULL);

CREATE TABLE EMPLOYEE_COUNTER (EMP_CODE INT PRIMARY KEY, PRESENT INT, ABSENT INT, LEAVE_DAYS INT, OSD INT, COFF INT,
  MISPUNCH INT, LATE_COME INT, EARLY_GO INT);
INSERT INTO EMPLOYEE_COUNTER VALUES (1001, 20, 0, 1, 1, 0, 0, 1, 0), (1002, 18, 1, 2, 0, 1, 2, 3, 1),
 (1005, 19, 2, 0, 1, 0, 1, 0, 2);

CREATE TABLE ACTIVITY (ACTIVITY_CODE INT PRIMARY KEY, ACTIVITY_NAME VARCHAR(60));
INSERT INTO ACTIVITY VALUES (1, 'Machining'), (2, 'Maintenance'), (3, 'Assembly');

CREATE TABLE PROJECT (PROJECT_CODE INT PRIMARY KEY, PROJECT_NAME VARCHAR(60), CUSTOMER_NAME VARCHAR(60), PROJECT_DISC VARCHAR(120));
INSERT INTO PROJECT VALUES (11, 'Gearbox Line', 'Deccan Motors', 'Gearbox housings for the new line'),
 (12, 'Plant Upkeep', 'Internal', 'Preventive maintenance of the shop floor');

CREATE TABLE TIMESHEET_STATUS (STATUS_CODE INT PRIMARY KEY, STATUS_NAME VARCHAR(30));
INSERT INTO TIMESHEET_STATUS VALUES (1, 'Completed'), (2, 'In Progress');

CREATE TABLE TIMESHEET (COMPANY_CODE INT, EMP_CODE INT, SR_NO INT, DOC_DATE DATE, ACTIVITY_CODE INT, PROJECT_CODE INT,
  START_TIME TIME, END_TIME TIME, REMARK VARCHAR(200), STATUS_CODE INT, ON_SITE INT, OFF_SITE INT, KM_TRAVELED INT,
  WORK_ID INT, COMPLETED_PER INT, SEND_FOR_APPROVAR INT, APP_LEVEL INT, APP_REJ_STATUS VARCHAR(20), APP_REJ_REMARK VARCHAR(200));
INSERT INTO TIMESHEET VALUES
 (1, 1002, 1, CURRENT_DATE, 1, 11, '09:00:00', '13:30:00', 'Bored gearbox housings', 1, 1, 0, 0, 71, 100, 1, 1, 'Approved', 'Good work'),
 (1, 1002, 2, CURRENT_DATE, 2, 12, '14:00:00', '17:00:00', 'Serviced the lathe', 2, 0, 1, 12, 72, 60, 0, 0, 'Pending', ''),
 (1, 1002, 3, DATEADD(MONTH, -1, CURRENT_DATE), 3, 11, '09:00:00', '17:00:00', 'Assembled gearboxes', 1, 1, 0, 0, 70, 100, 1, 1, 'Approved', ''),
 (1, 1005, 1, CURRENT_DATE, 2, 12, '09:00:00', '12:00:00', 'Fitted new belts', 1, 1, 0, 0, 73, 100, 1, 1, 'Approved', '');
