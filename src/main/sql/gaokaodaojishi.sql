-- The bundled database (raw resource gaokaodaojishi), made from this script by sqlite3 at build time.
-- ToDoDB reads the columns by index: keep their order.
CREATE TABLE tbl_content (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT,
    upt_date TEXT, use_pw TEXT, begin_date TEXT, end_date TEXT);
CREATE TABLE tbl_article (_id INTEGER PRIMARY KEY AUTOINCREMENT, article_title TEXT,
    article_content TEXT, classes TEXT, upt_date TEXT);
CREATE TABLE tbl_rizhi (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, tag TEXT,
    use_pw TEXT, upt_date TEXT);
-- Rows: 1 password, 2 order column, 3 order direction, 4 profession (li_ke or wen_ke).
CREATE TABLE tbl_settings (_id INTEGER PRIMARY KEY, item TEXT);
INSERT INTO tbl_settings VALUES (1, '123456');
INSERT INTO tbl_settings VALUES (2, 'begin_date');
INSERT INTO tbl_settings VALUES (3, 'asc');
INSERT INTO tbl_settings VALUES (4, 'li_ke');
CREATE TABLE city_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, CITY TEXT, CITY_ID TEXT);
INSERT INTO city_table (CITY, CITY_ID) VALUES ('北京', '101010100');
INSERT INTO city_table (CITY, CITY_ID) VALUES ('上海', '101020100');
INSERT INTO city_table (CITY, CITY_ID) VALUES ('天津', '101030100');
INSERT INTO city_table (CITY, CITY_ID) VALUES ('重庆', '101040100');
