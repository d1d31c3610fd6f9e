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
-- Articles of the classes that no screen writes: 饮食 and 志愿.
INSERT INTO tbl_article (article_title, article_content, classes, upt_date) VALUES ('考前饮食要清淡',
    '考前几周，三餐要按时吃，不要暴饮暴食。多吃蔬菜、水果、鸡蛋和鱼肉，少吃油炸和辛辣的食物。晚上不要喝浓茶和咖啡，以免影响睡眠。', '饮食', '2013/05/20 08:00:00');
INSERT INTO tbl_article (article_title, article_content, classes, upt_date) VALUES ('考试当天吃什么',
    '考试当天的早餐要吃饱，可以吃粥、鸡蛋、牛奶和面包。不要尝试平时没吃过的食物，以免肠胃不适。两场考试之间喝些温水，少喝冷饮。', '饮食', '2013/05/20 08:10:00');
INSERT INTO tbl_article (article_title, article_content, classes, upt_date) VALUES ('填报志愿前先看位次',
    '考试结束后，先对照答案估算自己的分数。出分后查看各校往年的录取分数线和位次，把自己的位次和学校往年的位次作比较，再定下要报的学校。', '志愿', '2013/06/10 09:00:00');
INSERT INTO tbl_article (article_title, article_content, classes, upt_date) VALUES ('志愿要拉开梯度',
    '填报志愿时，学校要分冲、稳、保三个层次。既要看学校，也要看专业，了解专业学什么、将来做什么。想清楚是否服从调剂，并在截止前提交和确认志愿。', '志愿', '2013/06/10 09:10:00');
