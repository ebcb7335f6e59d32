-- The city database: assets/zalsavelDB.db is made from this file (the command is in README.md).
-- t_local: cities (Depth 0), their districts (Depth 1, Pid = city) and blocks (Depth 2, Pid = district).
-- x = longitude, y = latitude (GCJ-02); DirName = lowercase pinyin, unique among siblings.
PRAGMA user_version = 9;
CREATE TABLE t_local (
  LocalID     INTEGER PRIMARY KEY,
  Pid         INTEGER NOT NULL DEFAULT 0,
  LocalName   TEXT    NOT NULL,
  FullPath    TEXT,
  dirFullName TEXT,
  DirName     TEXT    NOT NULL,
  Logo        TEXT,
  Depth       INTEGER NOT NULL,
  order_no    INTEGER,
  x           REAL    NOT NULL DEFAULT 0,
  y           REAL    NOT NULL DEFAULT 0,
  dis_flag    INTEGER NOT NULL DEFAULT 1,
  zipCode     TEXT
);
CREATE INDEX idx_t_local_pid ON t_local(Pid);
-- cities (Depth 0): the ids that HCityActivity hard-codes, plus 沈阳; districts (Depth 1) and blocks (Depth 2)
-- of 北京, 上海 and 沈阳. The backend replacement (stubs/server.py) reads the same rows.
INSERT INTO t_local VALUES (1,0,'北京','北京','beijing','beijing',NULL,0,NULL,116.407,39.904,1,'010');
INSERT INTO t_local VALUES (2,0,'上海','上海','shanghai','shanghai',NULL,0,NULL,121.474,31.230,1,'021');
INSERT INTO t_local VALUES (3,0,'广州','广州','guangzhou','guangzhou',NULL,0,NULL,113.264,23.129,1,'020');
INSERT INTO t_local VALUES (4,0,'深圳','深圳','shenzhen','shenzhen',NULL,0,NULL,114.058,22.543,1,'0755');
INSERT INTO t_local VALUES (6,0,'沈阳','沈阳','shenyang','shenyang',NULL,0,NULL,123.431,41.806,1,'024');
INSERT INTO t_local VALUES (18,0,'天津','天津','tianjin','tianjin',NULL,0,NULL,117.201,39.085,1,'022');
INSERT INTO t_local VALUES (37,0,'重庆','重庆','chongqing','chongqing',NULL,0,NULL,106.551,29.563,1,'023');
INSERT INTO t_local VALUES (79,0,'杭州','杭州','hangzhou','hangzhou',NULL,0,NULL,120.155,30.274,1,'0571');
INSERT INTO t_local VALUES (102,0,'成都','成都','chengdu','chengdu',NULL,0,NULL,104.066,30.572,1,'028');
INSERT INTO t_local VALUES (158,0,'武汉','武汉','wuhan','wuhan',NULL,0,NULL,114.305,30.593,1,'027');
INSERT INTO t_local VALUES (172,0,'南京','南京','nanjing','nanjing',NULL,0,NULL,118.797,32.060,1,'025');
INSERT INTO t_local VALUES (414,0,'长沙','长沙','changsha','changsha',NULL,0,NULL,112.939,28.228,1,'0731');
INSERT INTO t_local VALUES (1001,1,'朝阳区','北京/朝阳区','chaoyangqu','chaoyangqu',NULL,1,NULL,116.443,39.921,1,NULL);
INSERT INTO t_local VALUES (1002,1,'海淀区','北京/海淀区','haidianqu','haidianqu',NULL,1,NULL,116.298,39.959,1,NULL);
INSERT INTO t_local VALUES (1003,1,'东城区','北京/东城区','dongchengqu','dongchengqu',NULL,1,NULL,116.416,39.928,1,NULL);
INSERT INTO t_local VALUES (100101,1001,'望京','北京/朝阳区/望京','wangjing','wangjing',NULL,2,NULL,116.470,39.996,1,NULL);
INSERT INTO t_local VALUES (100102,1001,'国贸','北京/朝阳区/国贸','guomao','guomao',NULL,2,NULL,116.461,39.909,1,NULL);
INSERT INTO t_local VALUES (100201,1002,'中关村','北京/海淀区/中关村','zhongguancun','zhongguancun',NULL,2,NULL,116.316,39.983,1,NULL);
INSERT INTO t_local VALUES (100202,1002,'五道口','北京/海淀区/五道口','wudaokou','wudaokou',NULL,2,NULL,116.338,39.993,1,NULL);
INSERT INTO t_local VALUES (100301,1003,'东直门','北京/东城区/东直门','dongzhimen','dongzhimen',NULL,2,NULL,116.434,39.941,1,NULL);
INSERT INTO t_local VALUES (2001,2,'浦东新区','上海/浦东新区','pudongxinqu','pudongxinqu',NULL,1,NULL,121.544,31.221,1,NULL);
INSERT INTO t_local VALUES (2002,2,'徐汇区','上海/徐汇区','xuhuiqu','xuhuiqu',NULL,1,NULL,121.437,31.188,1,NULL);
INSERT INTO t_local VALUES (2003,2,'静安区','上海/静安区','jinganqu','jinganqu',NULL,1,NULL,121.448,31.229,1,NULL);
INSERT INTO t_local VALUES (200101,2001,'陆家嘴','上海/浦东新区/陆家嘴','lujiazui','lujiazui',NULL,2,NULL,121.502,31.238,1,NULL);
INSERT INTO t_local VALUES (200102,2001,'张江','上海/浦东新区/张江','zhangjiang','zhangjiang',NULL,2,NULL,121.587,31.202,1,NULL);
INSERT INTO t_local VALUES (200201,2002,'徐家汇','上海/徐汇区/徐家汇','xujiahui','xujiahui',NULL,2,NULL,121.437,31.194,1,NULL);
INSERT INTO t_local VALUES (200301,2003,'静安寺','上海/静安区/静安寺','jingansi','jingansi',NULL,2,NULL,121.445,31.223,1,NULL);
INSERT INTO t_local VALUES (6001,6,'和平区','沈阳/和平区','hepingqu','hepingqu',NULL,1,NULL,123.406,41.789,1,NULL);
INSERT INTO t_local VALUES (6002,6,'沈河区','沈阳/沈河区','shenhequ','shenhequ',NULL,1,NULL,123.459,41.796,1,NULL);
INSERT INTO t_local VALUES (6003,6,'浑南区','沈阳/浑南区','hunnanqu','hunnanqu',NULL,1,NULL,123.449,41.715,1,NULL);
INSERT INTO t_local VALUES (600101,6001,'太原街','沈阳/和平区/太原街','taiyuanjie','taiyuanjie',NULL,2,NULL,123.403,41.793,1,NULL);
INSERT INTO t_local VALUES (600102,6001,'西塔','沈阳/和平区/西塔','xita','xita',NULL,2,NULL,123.419,41.806,1,NULL);
INSERT INTO t_local VALUES (600201,6002,'五里河','沈阳/沈河区/五里河','wulihe','wulihe',NULL,2,NULL,123.436,41.768,1,NULL);
INSERT INTO t_local VALUES (600301,6003,'浑南新城','沈阳/浑南区/浑南新城','hunnanxincheng','hunnanxincheng',NULL,2,NULL,123.449,41.722,1,NULL);
