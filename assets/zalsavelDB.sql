-- The city database: assets/zalsavelDB.db is made from this file with sqlite3 (see README).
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

-- cities: the ids that HCityActivity hard-codes, plus 沈阳, 大连, 青岛
INSERT INTO t_local VALUES (1,0,'北京','北京','beijing','beijing',NULL,0,NULL,116.407,39.904,1,'010');
INSERT INTO t_local VALUES (2,0,'上海','上海','shanghai','shanghai',NULL,0,NULL,121.473,31.230,1,'021');
INSERT INTO t_local VALUES (3,0,'广州','广州','guangzhou','guangzhou',NULL,0,NULL,113.264,23.129,1,'020');
INSERT INTO t_local VALUES (4,0,'深圳','深圳','shenzhen','shenzhen',NULL,0,NULL,114.057,22.543,1,'0755');
INSERT INTO t_local VALUES (10,0,'沈阳','沈阳','shenyang','shenyang',NULL,0,NULL,123.431,41.806,1,'024');
INSERT INTO t_local VALUES (11,0,'大连','大连','dalian','dalian',NULL,0,NULL,121.615,38.914,1,'0411');
INSERT INTO t_local VALUES (12,0,'青岛','青岛','qingdao','qingdao',NULL,0,NULL,120.383,36.067,1,'0532');
INSERT INTO t_local VALUES (18,0,'天津','天津','tianjin','tianjin',NULL,0,NULL,117.200,39.084,1,'022');
INSERT INTO t_local VALUES (37,0,'重庆','重庆','chongqing','chongqing',NULL,0,NULL,106.551,29.563,1,'023');
INSERT INTO t_local VALUES (79,0,'杭州','杭州','hangzhou','hangzhou',NULL,0,NULL,120.155,30.274,1,'0571');
INSERT INTO t_local VALUES (102,0,'成都','成都','chengdu','chengdu',NULL,0,NULL,104.066,30.573,1,'028');
INSERT INTO t_local VALUES (158,0,'武汉','武汉','wuhan','wuhan',NULL,0,NULL,114.305,30.593,1,'027');
INSERT INTO t_local VALUES (172,0,'南京','南京','nanjing','nanjing',NULL,0,NULL,118.797,32.060,1,'025');
INSERT INTO t_local VALUES (414,0,'长沙','长沙','changsha','changsha',NULL,0,NULL,112.939,28.228,1,'0731');

-- 北京: districts 1001.., blocks 100101..
INSERT INTO t_local VALUES (1001,1,'东城区','北京/东城区','dongchengqu','dongcheng',NULL,1,NULL,116.416,39.928,1,NULL);
INSERT INTO t_local VALUES (1002,1,'西城区','北京/西城区','xichengqu','xicheng',NULL,1,NULL,116.366,39.912,1,NULL);
INSERT INTO t_local VALUES (1003,1,'朝阳区','北京/朝阳区','chaoyangqu','chaoyang',NULL,1,NULL,116.443,39.921,1,NULL);
INSERT INTO t_local VALUES (1004,1,'海淀区','北京/海淀区','haidianqu','haidian',NULL,1,NULL,116.298,39.959,1,NULL);
INSERT INTO t_local VALUES (1005,1,'丰台区','北京/丰台区','fengtaiqu','fengtai',NULL,1,NULL,116.286,39.858,1,NULL);
INSERT INTO t_local VALUES (100101,1001,'王府井','北京/东城区/王府井','wangfujing','wangfujing',NULL,2,NULL,116.411,39.914,1,NULL);
INSERT INTO t_local VALUES (100102,1001,'东直门','北京/东城区/东直门','dongzhimen','dongzhimen',NULL,2,NULL,116.434,39.941,1,NULL);
INSERT INTO t_local VALUES (100201,1002,'西单','北京/西城区/西单','xidan','xidan',NULL,2,NULL,116.374,39.907,1,NULL);
INSERT INTO t_local VALUES (100202,1002,'金融街','北京/西城区/金融街','jinrongjie','jinrongjie',NULL,2,NULL,116.360,39.917,1,NULL);
INSERT INTO t_local VALUES (100301,1003,'望京','北京/朝阳区/望京','wangjing','wangjing',NULL,2,NULL,116.470,39.996,1,NULL);
INSERT INTO t_local VALUES (100302,1003,'国贸','北京/朝阳区/国贸','guomao','guomao',NULL,2,NULL,116.461,39.909,1,NULL);
INSERT INTO t_local VALUES (100303,1003,'三里屯','北京/朝阳区/三里屯','sanlitun','sanlitun',NULL,2,NULL,116.455,39.937,1,NULL);
INSERT INTO t_local VALUES (100401,1004,'中关村','北京/海淀区/中关村','zhongguancun','zhongguancun',NULL,2,NULL,116.316,39.983,1,NULL);
INSERT INTO t_local VALUES (100402,1004,'五道口','北京/海淀区/五道口','wudaokou','wudaokou',NULL,2,NULL,116.338,39.993,1,NULL);
INSERT INTO t_local VALUES (100501,1005,'方庄','北京/丰台区/方庄','fangzhuang','fangzhuang',NULL,2,NULL,116.434,39.864,1,NULL);

-- 上海: districts 2001.., blocks 200101..
INSERT INTO t_local VALUES (2001,2,'黄浦区','上海/黄浦区','huangpuqu','huangpu',NULL,1,NULL,121.484,31.231,1,NULL);
INSERT INTO t_local VALUES (2002,2,'徐汇区','上海/徐汇区','xuhuiqu','xuhui',NULL,1,NULL,121.437,31.188,1,NULL);
INSERT INTO t_local VALUES (2003,2,'浦东新区','上海/浦东新区','pudongxinqu','pudong',NULL,1,NULL,121.544,31.221,1,NULL);
INSERT INTO t_local VALUES (2004,2,'静安区','上海/静安区','jinganqu','jingan',NULL,1,NULL,121.448,31.229,1,NULL);
INSERT INTO t_local VALUES (2005,2,'长宁区','上海/长宁区','changningqu','changning',NULL,1,NULL,121.424,31.220,1,NULL);
INSERT INTO t_local VALUES (200101,2001,'人民广场','上海/黄浦区/人民广场','renminguangchang','renminguangchang',NULL,2,NULL,121.475,31.232,1,NULL);
INSERT INTO t_local VALUES (200102,2001,'外滩','上海/黄浦区/外滩','waitan','waitan',NULL,2,NULL,121.490,31.240,1,NULL);
INSERT INTO t_local VALUES (200201,2002,'徐家汇','上海/徐汇区/徐家汇','xujiahui','xujiahui',NULL,2,NULL,121.437,31.195,1,NULL);
INSERT INTO t_local VALUES (200202,2002,'漕河泾','上海/徐汇区/漕河泾','caohejing','caohejing',NULL,2,NULL,121.400,31.170,1,NULL);
INSERT INTO t_local VALUES (200301,2003,'陆家嘴','上海/浦东新区/陆家嘴','lujiazui','lujiazui',NULL,2,NULL,121.502,31.238,1,NULL);
INSERT INTO t_local VALUES (200302,2003,'张江','上海/浦东新区/张江','zhangjiang','zhangjiang',NULL,2,NULL,121.590,31.205,1,NULL);
INSERT INTO t_local VALUES (200401,2004,'静安寺','上海/静安区/静安寺','jingansi','jingansi',NULL,2,NULL,121.446,31.224,1,NULL);
INSERT INTO t_local VALUES (200501,2005,'中山公园','上海/长宁区/中山公园','zhongshangongyuan','zhongshangongyuan',NULL,2,NULL,121.418,31.222,1,NULL);

-- 沈阳: districts 10001.., blocks 1000101..
INSERT INTO t_local VALUES (10001,10,'和平区','沈阳/和平区','hepingqu','heping',NULL,1,NULL,123.395,41.789,1,NULL);
INSERT INTO t_local VALUES (10002,10,'沈河区','沈阳/沈河区','shenhequ','shenhe',NULL,1,NULL,123.459,41.796,1,NULL);
INSERT INTO t_local VALUES (10003,10,'皇姑区','沈阳/皇姑区','huangguqu','huanggu',NULL,1,NULL,123.425,41.824,1,NULL);
INSERT INTO t_local VALUES (10004,10,'浑南区','沈阳/浑南区','hunnanqu','hunnan',NULL,1,NULL,123.449,41.715,1,NULL);
INSERT INTO t_local VALUES (1000101,10001,'太原街','沈阳/和平区/太原街','taiyuanjie','taiyuanjie',NULL,2,NULL,123.402,41.796,1,NULL);
INSERT INTO t_local VALUES (1000102,10001,'西塔','沈阳/和平区/西塔','xita','xita',NULL,2,NULL,123.394,41.804,1,NULL);
INSERT INTO t_local VALUES (1000201,10002,'中街','沈阳/沈河区/中街','zhongjie','zhongjie',NULL,2,NULL,123.461,41.803,1,NULL);
INSERT INTO t_local VALUES (1000202,10002,'五里河','沈阳/沈河区/五里河','wulihe','wulihe',NULL,2,NULL,123.437,41.765,1,NULL);
INSERT INTO t_local VALUES (1000301,10003,'北陵','沈阳/皇姑区/北陵','beiling','beiling',NULL,2,NULL,123.430,41.840,1,NULL);
INSERT INTO t_local VALUES (1000401,10004,'浑南新城','沈阳/浑南区/浑南新城','hunnanxincheng','hunnanxincheng',NULL,2,NULL,123.465,41.712,1,NULL);
