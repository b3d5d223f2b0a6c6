-- The WLM task database: tasks, their audit trail and their business process correlation ids.
CREATE TABLE IF NOT EXISTS task_detail (
    task_id VARCHAR(255) NOT NULL PRIMARY KEY,
    subject VARCHAR(1024),
    start_date TIMESTAMP,
    complete_date TIMESTAMP,
    deadline TIMESTAMP,
    duration VARCHAR(64),
    business_process VARCHAR(255),
    task_type VARCHAR(255),
    task_status VARCHAR(64),
    assigned_to VARCHAR(4000),
    changed_count INTEGER,
    changed_date TIMESTAMP,
    changed_by VARCHAR(255),
    owner VARCHAR(255),
    task_priority VARCHAR(64),
    owner_type VARCHAR(64),
    escalated_by VARCHAR(255),
    business_process_instance_id VARCHAR(255),
    flex_string1 VARCHAR(1024),
    flex_string2 VARCHAR(1024),
    flex_string3 VARCHAR(1024),
    flex_string4 VARCHAR(1024),
    flex_string5 VARCHAR(1024),
    flex_string6 VARCHAR(1024),
    flex_string7 VARCHAR(1024),
    flex_string8 VARCHAR(1024),
    flex_string9 VARCHAR(1024),
    flex_string10 VARCHAR(1024),
    flex_num_int1 INTEGER,
    flex_num_int2 INTEGER,
    flex_num_int3 INTEGER,
    flex_num_int4 INTEGER,
    flex_num_int5 INTEGER,
    flex_num_double6 DOUBLE PRECISION,
    flex_num_double7 DOUBLE PRECISION,
    flex_num_double8 DOUBLE PRECISION,
    flex_num_double9 DOUBLE PRECISION,
    flex_num_double10 DOUBLE PRECISION,
    email_conditions INTEGER,
    partner VARCHAR(255),
    input_data CLOB,
    output_data CLOB
);

CREATE TABLE IF NOT EXISTS audit_task_detail (
    audit_task_detail_id VARCHAR(255) NOT NULL PRIMARY KEY,
    task_id VARCHAR(255) NOT NULL,
    task_status VARCHAR(64),
    changed_by VARCHAR(255),
    changed_date TIMESTAMP,
    changed_count INTEGER,
    escalated_by VARCHAR(255),
    task_comment VARCHAR(1024),
    assigned_to VARCHAR(4000)
);

CREATE TABLE IF NOT EXISTS task_cfid (
    task_id VARCHAR(255) NOT NULL,
    business_process_cf_id VARCHAR(255) NOT NULL
);

CREATE SEQUENCE IF NOT EXISTS task_detail_id_seq;
CREATE SEQUENCE IF NOT EXISTS audit_task_detail_id_seq;
CREATE SEQUENCE IF NOT EXISTS user_id_seq;
