#!/usr/bin/env python3
"""Backend replacement for the app (notes/api.md): one small HTTP server that answers every request
the app's code makes, on every host name (Host is ignored), GET and POST alike.

Every answer is computed from the data files in stubs/data/ (estates, listings, lines,
new-house projects, users, viewing records) and from the state the requests change (users,
favourites, viewing records, uploads, feedback), kept in a state folder that is seeded from
stubs/data/ when empty.

    python3 stubs/server.py [PORT]       PORT or $STUB_PORT, default 80, on 127.0.0.1
    $STUB_STATE                          state folder, default stubs/state

Python 3.11 standard library only. JSON goes out ASCII-only with Content-Type application/json;
charset=UTF-8 (some client paths read the body byte by byte as Latin-1).
"""
import csv, functools, io, json, math, os, re, sqlite3, struct, sys, threading, time, traceback, zipfile, zlib
from datetime import date, datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, 'data')
STATE = os.environ.get('STUB_STATE') or os.path.join(HERE, 'state')
IMG = 'http://static.example'          # host of every picture, voice and file URL handed out
NEAR_KM = 1.5                          # a station this close serves an estate or project
LOCK = threading.Lock()

TYPES = {1: '普通住宅', 2: '公寓', 3: '别墅', 4: '平房', 5: '商住两用'}       # fq=type:<code>
DECOS = {1: '毛坯', 2: '简装修', 3: '中等装修', 4: '精装修', 5: '豪华装修'}    # fq=decoration:<code>
FLATS = {1: '整租', 2: '合租'}                                                # fq=flatting:<code>


# ------------------------------------------------------------------ data

def read_csv(name):
    with open(os.path.join(DATA, name), encoding='utf-8') as f:
        return list(csv.DictReader(f))


def read_json(path):
    with open(path, encoding='utf-8') as f:
        return json.load(f)


def km(lon1, lat1, lon2, lat2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lon2 - lon1) / 2) ** 2
    return 12742 * math.asin(math.sqrt(a))


def month(offset):
    """'yyyy-MM' of the current month plus offset months (new-house dates are kept as offsets)."""
    t = date.today()
    m = t.year * 12 + t.month - 1 + offset
    return '%d-%02d' % (m // 12, m % 12 + 1)


def read_places():
    """Cities, districts and blocks: the app's own city database (assets/zalsavelDB.db), so that the ids agree."""
    db = sqlite3.connect(os.path.join(HERE, '..', 'assets', 'zalsavelDB.db'))
    try:
        return {r[0]: {'id': r[0], 'pid': r[1], 'name': r[2]} for r in db.execute('select LocalID, Pid, LocalName from t_local')}
    finally:
        db.close()


PLACES = read_places()
LINES = read_json(os.path.join(DATA, 'lines.json'))
AGENTS = read_csv('agents.csv')


def place(block_id):
    """The block, its district and its city: ids and names for a doc."""
    b = PLACES[block_id]
    d = PLACES[b['pid']]
    return {'cityId': d['pid'], 'distId': d['id'], 'distName': d['name'], 'blockId': b['id'], 'blockName': b['name']}


def traffic(lon, lat):
    """Lines and station seqIds near a point: the multi-valued trafficIdList (one id space)."""
    ids, names = [], []
    for line in LINES:
        for seq, name, slon, slat in line['st']:
            if km(lon, lat, slon, slat) <= NEAR_KM:
                ids.append(seq)
                if line['id'] not in ids:
                    ids.append(line['id'])
                    names.append((line['bus'], line['name'], name))
    return ids, names


def traffic_text(names, bus):
    return '，'.join('%s%s站' % (n, s) for b, n, s in names if b == bus) or '暂无'


ESTATES = {}
for r in read_csv('estates.csv'):
    e = dict(r, id=int(r['id']), lon=float(r['lon']), lat=float(r['lat']), type=int(r['type']), rate=float(r['rate']))
    e.update(place(int(r['block'])))
    e['traffic'], e['stations'] = traffic(e['lon'], e['lat'])
    e['address'] = e['distName'] + e['addr']
    ESTATES[e['id']] = e

LISTINGS = []
for r in read_csv('listings.csv'):
    l = {k: (int(v) if re.fullmatch(r'-?\d+', v) else v) for k, v in r.items()}
    e = l['estate'] = ESTATES[l['estate']]
    l['title'] = '%s %d室%d厅 %s' % (e['name'], l['beds'], l['halls'], l['tag'])
    l['avgPrice'] = round(l['price'] * 10000 / l['area']) if l['kind'] == 's' else 0
    LISTINGS.append(l)
BY_ID = {l['id']: l for l in LISTINGS}

for e in ESTATES.values():      # estate figures are computed from its listings
    sale = [l for l in LISTINGS if l['estate'] is e and l['kind'] == 's']
    e['resaleCount'] = len(sale)
    e['rentCount'] = sum(1 for l in LISTINGS if l['estate'] is e and l['kind'] == 'r')
    e['resaleAvgPrice'] = round(sum(l['avgPrice'] for l in sale) / len(sale)) if sale else 0

PROJECTS = {}
for p in read_json(os.path.join(DATA, 'projects.json')):
    p.update(place(p['block']))
    p['traffic'], p['stations'] = traffic(p['lon'], p['lat'])
    PROJECTS[p['id']] = p


# ------------------------------------------------------------------ state (users, favourites, records)

def state_path(name):
    return os.path.join(STATE, name)


def load_state(name, seed):
    path = state_path(name)
    if not os.path.exists(path):
        return seed
    return read_json(path)


def save_state(name, value):
    os.makedirs(STATE, exist_ok=True)
    tmp = state_path(name + '.tmp')
    with open(tmp, 'w', encoding='utf-8') as f:
        json.dump(value, f, ensure_ascii=False, indent=0)
    os.replace(tmp, state_path(name))


def amr(seconds):
    """AMR-NB file of silent (NO_DATA) frames, 50 a second."""
    return b'#!AMR\n' + b'\x7c' * (50 * max(1, seconds))


os.makedirs(state_path('files'), exist_ok=True)
USERS = load_state('users.json', [])
USERS += [u for u in read_json(os.path.join(DATA, 'users.json')) if u['name'] not in {x['name'] for x in USERS}]
FAVS = load_state('favorites.json', {'next': 778, 'items': []})
RECORDS = load_state('records.json', None)
if RECORDS is None:
    RECORDS = {'next': 9100, 'items': read_json(os.path.join(DATA, 'records.json'))}
    for rec in RECORDS['items']:
        if rec['type'] == 'voice':
            rec['file'] = 'v%d.amr' % rec['id']
            with open(state_path('files/' + rec['file']), 'wb') as f:
                f.write(amr(rec['sec']))
    save_state('records.json', RECORDS)


# ------------------------------------------------------------------ request parameters

def parse_params(raw):
    """k=v&k=v as the app sends it: '+' is a space, %XX is UTF-8, raw non-ASCII bytes are UTF-8.
    Returns the pairs in order (fq repeats)."""
    s = ''.join(chr(c) if c < 128 else '%%%02X' % c for c in raw.encode('latin-1', 'replace'))
    return parse_qsl(s, keep_blank_values=True, encoding='utf-8', errors='replace')


class Params:
    def __init__(self, pairs):
        self.pairs = pairs

    def get(self, name, default=''):
        vals = self.all(name)
        return vals[-1] if vals else default

    def all(self, name):
        return [v for k, v in self.pairs if k == name]

    def int(self, name, default):
        try:
            return int(float(self.get(name)))
        except (ValueError, OverflowError):
            return default


def num(v):
    try:
        return float(v)
    except (TypeError, ValueError):
        return None


# ------------------------------------------------------------------ Solr-like query

def clause(field, value):
    """'v', '*' or '[a TO b]' (bounds may be *) into a test of one value."""
    value = value.strip()
    m = re.fullmatch(r'\[\s*(\S+)\s+TO\s+(\S+)\s*\]', value)
    if value in ('', '*'):
        test = lambda v: True
    elif m:
        lo, hi = num(m.group(1)), num(m.group(2))
        test = lambda v: num(v) is not None and (lo is None or num(v) >= lo) and (hi is None or num(v) <= hi)
    else:
        test = lambda v: str(v) == value or (num(v) is not None and num(v) == num(value))
    return field, test


class Query:
    """fq (field:v | field:* | field:[a TO b]), q (*:*, field:v, text*, free text), start/rows, sort.
    A filter on a field the doc does not have is ignored; a multi-valued field matches if any value does."""

    def __init__(self, p, rows=10):
        self.fq = [clause(*f.split(':', 1)) for f in p.all('fq') if ':' in f]
        q = p.get('q').strip()
        self.prefix = self.words = None
        if re.fullmatch(r'\w+:.+', q) and q != '*:*':
            self.fq.append(clause(*q.split(':', 1)))
        elif q.endswith('*') and q != '*:*':
            self.prefix = q[:-1].strip()
        elif q not in ('', '*:*'):
            self.words = q.split()
        self.start = max(0, p.int('start', 0))
        self.rows = max(0, p.int('rows', rows))
        self.sort = [s.split() for s in p.get('sort').split(',') if len(s.split()) == 2]

    def match(self, fields, text):
        for name, test in self.fq:
            if name in fields:
                v = fields[name]
                if not any(test(x) for x in (v if isinstance(v, list) else [v])):
                    return False
        if self.prefix is not None and not any(t.startswith(self.prefix) for t in text):
            return False
        if self.words and not all(any(w in t for t in text) for w in self.words):
            return False
        return True

    def run(self, items, index, default_key):
        """items matching, sorted (the request's sort, then the default order), paged."""
        hits = [it for it in items if self.match(*index(it))]
        hits.sort(key=default_key)
        for field, way in reversed(self.sort):
            hits.sort(key=lambda it: num(index(it)[0].get(field)) or 0, reverse=way.lower() == 'desc')
        return len(hits), hits[self.start:self.start + self.rows]


def solr(q, total, docs):
    return {'responseHeader': {'status': 0, 'QTime': 0},
            'response': {'numFound': total, 'start': q.start, 'docs': docs}}


# ------------------------------------------------------------------ documents

def pic(name):
    return '%s/pic/%s.png' % (IMG, name)


def since(days):
    return '今天' if days == 0 else '%d天前' % days


def listing_index(l):
    e = l['estate']
    f = {'id': l['id'], 'cityId': e['cityId'], 'distId': e['distId'], 'blockId': e['blockId'], 'estateId': e['id'],
         'price': l['price'], 'area': l['area'], 'beds': l['beds'], 'type': l['type'], 'decoration': l['deco'],
         'floor': l['floor'], 'avgPrice': l['avgPrice'], 'trafficIdList': e['traffic']}
    if l['kind'] == 'r':
        f['flatting'] = l['flat']
    return f, (l['title'], e['name'], e['address'], e['distName'], e['blockName'])


def listing_doc(l):
    e = l['estate']
    return {'id': l['id'], 'sourceId': l['src'], 'title': l['title'], 'price': l['price'], 'area': l['area'],
            'flatType': '%d室%d厅' % (l['beds'], l['halls']), 'faceto': l['face'], 'type': TYPES[l['type']],
            'decoration': DECOS[l['deco']], 'flatting': FLATS.get(l['flat'], ''), 'avgPrice': l['avgPrice'],
            'rts': since(l['days']), 'estateId': e['id'], 'estateName': e['name'], 'address': e['address'],
            'cityId': e['cityId'], 'distId': e['distId'], 'distName': e['distName'], 'blockId': e['blockId'],
            'blockName': e['blockName'], 'completion': e['built'], 'floor': l['floor'], 'totalFloor': l['floors'],
            'latLon': '%s,%s' % (e['lat'], e['lon']), 'lat': e['lat'], 'lon': e['lon'],
            'photoTiny': pic('l%d_t' % l['id']), 'xinfang': l['days'] <= 3, 'jishou': '急售' in l['tag'],
            'trafficIdList': e['traffic']}


def estate_index(e):
    return ({'id': e['id'], 'estateId': e['id'], 'cityId': e['cityId'], 'distId': e['distId'], 'blockId': e['blockId'],
             'resaleAvgPrice': e['resaleAvgPrice'], 'resaleAvgRate': e['rate'], 'resaleCount': e['resaleCount'],
             'rentCount': e['rentCount'], 'trafficIdList': e['traffic']},
            (e['name'], e['address'], e['distName'], e['blockName']))


def estate_doc(e):
    return {'estateId': e['id'], 'estateName': e['name'], 'address': e['address'], 'distName': e['distName'],
            'blockName': e['blockName'], 'cityId': e['cityId'], 'completion': e['built'], 'type': TYPES[e['type']],
            'resaleAvgPrice': e['resaleAvgPrice'], 'resaleAvgRate': e['rate'], 'resaleCount': e['resaleCount'],
            'rentCount': e['rentCount'], 'photoURL': pic('e%d_s' % e['id']), 'sourceId': 0,
            'lat': e['lat'], 'lon': e['lon']}


def line_doc(line):
    return {'id': line['id'], 'name': line['name'], 'desc': line['desc'], 'cityId': line['city'],
            'subBusFlag': line['bus'], 'seqIdList': [s[0] for s in line['st']], 'seqNameList': [s[1] for s in line['st']],
            'latLonList': ['%s,%s' % (s[3], s[2]) for s in line['st']]}


def project_doc(p):
    areas = [l[3] for l in p['layouts']]
    return {'id': p['id'], 'sourceId': 0, 'title': p['name'], 'address': p['distName'] + p['addr'],
            'price': p['price'], 'flatType': '%d-%d㎡' % (min(areas), max(areas)), 'kpTime': month(p['kp']),
            'jfTime': month(p['jf']), 'photoTiny': pic('x%d_t' % p['id']), 'cityId': p['cityId'],
            'distId': p['distId'], 'distName': p['distName'], 'blockId': p['blockId'], 'blockName': p['blockName'],
            'latLon': '%s,%s' % (p['lat'], p['lon']), 'lat': p['lat'], 'lon': p['lon'],
            'xinfang': -1 <= p['kp'] <= 0, 'jishou': False}


def images(prefix, count):
    return [{'sourceId': 0, 'bigImg': pic('%s_%d_b' % (prefix, i)), 'middleImg': pic('%s_%d_m' % (prefix, i)),
             'smallImg': pic('%s_%d_s' % (prefix, i))} for i in range(1, count + 1)]


# ------------------------------------------------------------------ handlers: searches (api.md §2-§7)

def h_listings(req, m, p):
    kind = 's' if m.group(1) == 'Resale' else 'r'
    q = Query(p)
    total, hits = q.run([l for l in LISTINGS if l['kind'] == kind], listing_index, lambda l: (l['days'], l['id']))
    return solr(q, total, [listing_doc(l) for l in hits])


def h_estates(req, m, p):
    q = Query(p)
    total, hits = q.run(list(ESTATES.values()), estate_index, lambda e: e['id'])
    return solr(q, total, [estate_doc(e) for e in hits])


def h_traffic(req, m, p):
    """getSubByCityId: the subway lines of q=cityId:n; searchById: q=id:n (subway or bus);
    trafficSug: lines whose name starts with q=<text>* (fq=subBusFlag:1 for bus)."""
    q = Query(p, rows=1000)
    lines = [l for l in LINES if p.get('qt') != 'getSubByCityId' or not l['bus']]
    total, hits = q.run(lines, lambda l: ({'id': l['id'], 'cityId': l['city'], 'subBusFlag': l['bus']}, (l['name'],)),
                        lambda l: l['id'])
    return solr(q, total, [line_doc(l) for l in hits])


def h_map(req, m, p):
    """Estates within radius km of lon/lat. Modes 1/2: estates with matching resale/rent listings,
    number = how many; mode 3: estates by average price, number = resale + rent."""
    mode = p.get('resaleORrent', '1')
    lon, lat, radius = num(p.get('lon')) or 0, num(p.get('lat')) or 0, num(p.get('radius')) or 1
    tests = [clause(f, p.get(f)) for f in ('price', 'area', 'beds', 'type', 'decoration', 'resaleAvgPrice') if p.get(f)]
    found = []
    for e in ESTATES.values():
        d = km(lon, lat, e['lon'], e['lat'])
        if d > radius:
            continue
        if mode == '3':
            fields = estate_index(e)[0]
            if all(test(fields[f]) for f, test in tests if f in fields):
                found.append((d, e, e['resaleCount'] + e['rentCount']))
        else:
            kind = 's' if mode == '1' else 'r'
            n = sum(1 for l in LISTINGS if l['estate'] is e and l['kind'] == kind
                    and all(test(listing_index(l)[0][f]) for f, test in tests if f in listing_index(l)[0]))
            if n:
                found.append((d, e, n))
    found.sort(key=lambda x: (x[0], x[1]['id']))
    start, rows = max(0, p.int('start', 0)), max(0, p.int('rows', 10))
    docs = [dict(estate_doc(e), number=str(n), distance=round(d, 3)) for d, e, n in found[start:start + rows]]
    return {'response': {'numFound': len(found), 'start': start, 'docs': docs}}


def tj_tokens(tj):
    out = {}
    for tok in tj.split('_'):
        m = re.fullmatch(r'(hx|jf|kp|cq|pl|pu|xl|zd|kw|px)(.*)', tok)
        if m:
            out[m.group(1)] = m.group(2)
    return out


def in_window(offset, code):
    """jf/kp codes: 1 done already, 2 this month, 3 within 3 months, 4 within half a year, 5 within a year."""
    return {'1': offset <= 0, '2': offset == 0, '3': 0 <= offset <= 3, '4': 0 <= offset <= 6,
            '5': 0 <= offset <= 12}.get(code, True)


def project_match(pr, p, tj):
    if p.get('city') and str(pr['cityId']) != p.get('city'):
        return False
    area = p.all('areapy')
    if area and area[-1] not in (str(pr['distId']), str(pr['blockId'])):
        return False
    beds = num(tj.get('hx')) or 0
    if beds and not any(l[0] == beds or (beds >= 5 and l[0] >= 5) for l in pr['layouts']):
        return False
    if not (in_window(pr['jf'], tj.get('jf')) and in_window(pr['kp'], tj.get('kp'))):
        return False
    if (num(tj.get('cq')) or 0) and pr['cq'] != num(tj['cq']):
        return False
    lo, hi = (num(tj.get('pl')) or 0) * 10000, (num(tj.get('pu')) or 0) * 10000
    if (lo or hi) and not (pr['price'] and pr['price'] >= lo and (not hi or pr['price'] <= hi)):
        return False
    station = tj.get('zd') if tj.get('zd', '0') not in ('', '0') else tj.get('xl', '0')   # a station, else its line
    if station not in ('', '0') and int(num(station) or 0) not in pr['traffic']:
        return False
    kw = tj.get('kw', '').strip()
    if kw and not any(kw in t for t in (pr['name'], pr['addr'], pr['distName'], pr['blockName'])):
        return False
    if p.get('lon') and p.get('lat') and p.get('r'):
        return km(num(p.get('lon')) or 0, num(p.get('lat')) or 0, pr['lon'], pr['lat']) <= (num(p.get('r')) or 1)
    return True


PROJECT_SORTS = {'px1': ('price', False), 'px2': ('price', True), 'px3': ('kp', False), 'px4': ('kp', True),
                 'px5': ('jf', False), 'px6': ('jf', True)}


def h_projects(req, m, p):
    """New-house list (pn, 10 a page) and map (pageIndex = row offset, pageSize, lon/lat/r km)."""
    tj = tj_tokens(p.get('tj'))
    hits = sorted((pr for pr in PROJECTS.values() if project_match(pr, p, tj)), key=lambda pr: pr['id'])
    if p.get('lon') and p.get('lat'):
        hits.sort(key=lambda pr: km(num(p.get('lon')) or 0, num(p.get('lat')) or 0, pr['lon'], pr['lat']))
    if 'px' in tj and 'px' + tj['px'] in PROJECT_SORTS:
        field, desc = PROJECT_SORTS['px' + tj['px']]
        hits.sort(key=lambda pr: pr[field], reverse=desc)
    if p.get('pageIndex') or p.get('pageSize'):
        start, rows = max(0, p.int('pageIndex', 0)), max(0, p.int('pageSize', 10))
    else:
        start, rows = (max(1, p.int('pn', 1)) - 1) * 10, 10
    return {'response': {'numFound': len(hits), 'start': start,
                         'docs': [project_doc(pr) for pr in hits[start:start + rows]]}}


# ------------------------------------------------------------------ handlers: details (api.md §8)

def h_listing_detail(req, m, p):
    l = BY_ID.get(int(m.group(2)))
    if not l or l['kind'] != ('r' if m.group(1) == 'zufang' else 's'):
        return 404, {'status': 404, 'message': 'no such house'}
    e, agent = l['estate'], AGENTS[l['id'] % len(AGENTS)]
    doc = listing_doc(l)
    ext = '%s。%s向，%d/%d层，%s，%s。%s' % (l['title'], l['face'], l['floor'], l['floors'], DECOS[l['deco']],
                                          TYPES[l['type']], '小区建于%s年，物业费%s元/平米/月。' % (e['built'], e['fee']))
    doc.update({'distId': str(e['distId']), 'blockId': str(e['blockId']), 'completion': int(e['built']),
                'extInfo': ext, 'photoCount': 1 + l['id'] % 3,
                'pubdate': int((time.time() - l['days'] * 86400) * 1000), 'authorName': agent['name'],
                'authorPhone': agent['phone'], 'inner': images('l%d' % l['id'], 1 + l['id'] % 3)})
    if l['kind'] == 'r':
        doc.update({'payType': 1, 'deposit': 3 if l['flat'] == 1 else 1})
    return doc


INFO_KEYS = tuple(('basicInfo desc areaRate greenRate area buildArea bus subway nursery school university market '
                   'hospital postOffice bank otherInfo wyFee wyType wyCom devCom').split())


def estate_detail(e):
    flats = sorted({(l['beds'], l['halls']) for l in LISTINGS if l['estate'] is e})
    layouts = [dict(im, type='%d室%d厅' % f) for im, f in zip(images('e%dh' % e['id'], len(flats)), flats)]
    doc = dict.fromkeys(INFO_KEYS, '暂无')
    doc.update({'id': e['id'], 'name': e['name'], 'addr': e['address'], 'lon': str(e['lon']), 'lat': str(e['lat']),
                'basicInfo': '%s%s，%s年建成，%s。' % (e['distName'], e['blockName'], e['built'], TYPES[e['type']]),
                'desc': '%s位于%s%s，在售二手房%d套，在租房源%d套。' % (e['name'], e['distName'], e['addr'],
                                                                e['resaleCount'], e['rentCount']),
                'areaRate': e['plot'], 'greenRate': e['green'], 'wyFee': e['fee'] + '元/平米/月',
                'wyType': TYPES[e['type']], 'devCom': e['dev'], 'bus': traffic_text(e['stations'], 1),
                'subway': traffic_text(e['stations'], 0), 'completion': e['built'], 'resaleAvgPrice': e['resaleAvgPrice'],
                'resaleAvgRate': e['rate'], 'resaleCount': e['resaleCount'], 'rentCount': e['rentCount'],
                'exterior': images('e%d' % e['id'], 2), 'layouts': layouts, 'photocnt': 2, 'layoutcnt': len(layouts),
                'distName': e['distName'], 'blockName': e['blockName'], 'estateId': e['id'], 'estateName': e['name'],
                'address': e['address'], 'type': TYPES[e['type']], 'photoURL': pic('e%d_s' % e['id']), 'sourceId': 0})
    return doc


def h_estate_detail(req, m, p):
    e = ESTATES.get(int(m.group(1)))
    return estate_detail(e) if e else (404, {'status': 404, 'message': 'no such estate'})


def h_project_detail(req, m, p):
    pr = PROJECTS.get(int(m.group(1)))
    if not pr:
        return 404, {'status': 404, 'message': 'no such project'}
    price = str(pr['price']) if pr['price'] else '待定'
    areas = [l[3] for l in pr['layouts']]
    doc = dict.fromkeys(INFO_KEYS + tuple((
        'postdate subtelno investment_business housesdf building_unit presale_permit floorspace taketime starttime '
        'completiontime structure outsidewall doorwindows architectural_design landscape_design propertyaddress '
        'additional_property_info water electric gas heating elevator entrance television protection parking1 '
        'parking2 parking3 installations supermarket postoffice entertainment facilities').split()), '暂无')
    doc.update(estate_detail_base(pr))
    doc.update({
        'id': pr['id'], 'name': pr['name'], 'averageprice': price, 'contactway': pr['phone'],
        'pricerange': '%d-%d万/套' % (pr['price'] * min(areas) // 10000, pr['price'] * max(areas) // 10000)
        if pr['price'] else '待定',
        'maintypeshow': '普通住宅', 'propertytype': '普通住宅', 'szd': pr['distName'], 'particularaddress': pr['addr'],
        'undergroundname1': traffic_text(pr['stations'], 0), 'busline1': traffic_text(pr['stations'], 1),
        'busline': traffic_text(pr['stations'], 1), 'fitmentstatus': DECOS[pr['deco']], 'buildtype': '高层',
        'openingtime': month(pr['kp']), 'givehousestime': month(pr['jf']), 'completiontime': month(pr['jf'] - 1),
        'housesstatus': '在售' if pr['kp'] <= 0 else '待售', 'developers': pr['dev'], 'total_num': str(pr['homes']),
        'saleaddress': pr['distName'] + pr['addr'] + '售楼处', 'totalarea': '%d平方米' % (pr['homes'] * 110),
        'plotratio': '2.5', 'landscapingratio': '35%', 'propertycompany': pr['dev'] + '物业', 'propertyfee': '3.0元/平米/月',
        'presale_permit': '预售证%d号' % pr['id'], 'subtelno': '转%d' % (pr['id'] % 1000),
        'postdate': date.fromordinal(date.today().toordinal() - pr['id'] % 20).isoformat(),
        'layouts': [dict(im, type='%d室%d厅' % (b, h), face=face, area=str(a))       # the app adds 平方米
                    for im, (b, h, face, a) in zip(images('x%dh' % pr['id'], len(pr['layouts'])), pr['layouts'])],
        'exterior': images('x%d' % pr['id'], 3), 'photocnt': 3, 'layoutcnt': len(pr['layouts'])})
    return doc


def estate_detail_base(pr):
    """The estate keys of a project's detail (api.md §8.3: every estate key of §8.2)."""
    return {'addr': pr['distName'] + pr['addr'], 'address': pr['distName'] + pr['addr'], 'lon': str(pr['lon']),
            'lat': str(pr['lat']), 'distName': pr['distName'], 'blockName': pr['blockName'], 'basicInfo': pr['name'],
            'desc': '%s位于%s%s，%s开盘，%s交房，产权%d年。' % (pr['name'], pr['distName'], pr['addr'], month(pr['kp']),
                                                     month(pr['jf']), pr['cq']),
            'subway': traffic_text(pr['stations'], 0), 'bus': traffic_text(pr['stations'], 1), 'devCom': pr['dev'],
            'resaleAvgPrice': pr['price'], 'resaleAvgRate': 0, 'resaleCount': 0, 'rentCount': 0,
            'completion': month(pr['jf'])[:4]}


# ------------------------------------------------------------------ handlers: favourites, account (api.md §9)

def h_favorite(req, m, p):
    what, user = m.group(1), p.get('userId')
    with LOCK:
        if what == 'add':
            kind = 'r' if p.get('type') == '2' else 's'
            l = BY_ID.get(p.int('houseId', 0))
            if not l or l['kind'] != kind:
                return {'status': 101, 'message': 'no such house', 'body': '0'}
            if any(f['user'] == user and f['house'] == l['id'] for f in FAVS['items']):
                return {'status': 100, 'message': 'exists', 'body': '0'}
            fid, FAVS['next'] = FAVS['next'], FAVS['next'] + 1
            FAVS['items'].append({'fid': fid, 'user': user, 'house': l['id'], 'source': p.get('sourceId'),
                                  'time': datetime.now().strftime('%Y-%m-%d %H:%M:%S')})
            save_state('favorites.json', FAVS)
            return {'status': 100, 'message': 'ok', 'body': str(fid)}
        if what == 'delete':
            ids = {int(i) for i in p.get('idlist').split('-') if i.isdigit()}
            keep = [f for f in FAVS['items'] if not (f['fid'] in ids and f['user'] == user)]
            gone, FAVS['items'] = len(FAVS['items']) - len(keep), keep
            save_state('favorites.json', FAVS)
            return {'status': 100, 'message': 'ok', 'body': str(gone)}
        kind = 's' if what.endswith('resale') else 'r'
        mine = [f for f in reversed(FAVS['items']) if f['user'] == user and BY_ID.get(f['house'], {}).get('kind') == kind]
        start, limit = max(0, p.int('start', 0)), max(0, p.int('limit', 10))
        body = [dict(listing_doc(BY_ID[f['house']]), body=str(f['fid'])) for f in mine[start:start + limit]]
        return {'status': 100, 'message': 'ok', 'total': len(mine), 'body': body}


def h_login(req, m, p):
    name, password = p.get('username').strip(), p.get('password')
    with LOCK:
        user = next((u for u in USERS if u['name'] == name), None)
        if m.group(1) == 'mobile':
            if not user or user['password'] != password:
                return {'status': '101', 'message': '用户名或密码错误'}
            if user.get('error'):                           # an account the server fails on: status "200"
                return {'status': '200', 'message': user['error']}
            return {'status': '0', 'message': 'ok', 'id': user['id'], 'name': user['name'], 'role': user['role'],
                    'hostm': user['hostm'], 'cityId': user['cityId']}
        if not name or not password:
            return {'status': '1', 'message': '用户名和密码不能为空'}
        if user:
            return {'status': '1', 'message': '用户名已存在'}
        uid = 'u%d' % (1 + max([1000] + [int(u['id'][1:]) for u in USERS if u['id'][1:].isdigit()]))
        USERS.append({'id': uid, 'name': name, 'password': password, 'email': p.get('email'), 'role': '1',
                      'hostm': '0', 'cityId': ''})
        save_state('users.json', USERS)
        return {'status': '0', 'message': 'ok', 'id': uid}


# ------------------------------------------------------------------ handlers: viewing records (api.md §10)

def record_out(r, full=False):
    url = ('%s/files/%s' % (IMG, r['file']) if r.get('file') else pic('k%d' % r['id'])) if r['type'] == 'photo' else ''
    out = {'type': r['type'], 'recordId': str(r['id']), 'userId': r['ui'], 'userName': r['un'], 'content': r['content'],
           'createTime': r['at'], 'supportNum': str(r['sup']), 'url': url, 'time': str(r.get('sec', 0)),
           'voiceurl': '%s/files/%s' % (IMG, r['file']) if r['type'] == 'voice' else ''}
    if full:
        user = next((u for u in USERS if u['id'] == r['ui']), {})
        out.update({'userRole': user.get('role', '1'), 'updateTime': r['at'], 'replyNum': '0'})
        if r['type'] == 'photo':
            out.update({'photoId': str(r['id']), 'photoUrl3': url})
    return out


def result(code, message):
    return {'result': {'statusCode': str(code), 'message': message}}


def h_records(req, m, p):
    """/xinfang/api/<name>/it=m&k=v...: the parameters are in the path (no '?')."""
    name, a = m.group(1), Params(parse_params(m.group(2)) + p.pairs + req.form.pairs)
    hi, ui = a.get('hi'), a.get('ui')
    rid = a.get('pi') or a.get('ri') or a.get('vi')
    with LOCK:
        items = RECORDS['items']
        rec = next((r for r in items if str(r['id']) == rid), None)
        if name == 'webdetaillog':
            mine = sorted((r for r in items if str(r['hi']) == hi), key=lambda r: (r['at'], r['id']), reverse=True)
            pr = PROJECTS.get(int(num(hi) or 0))
            count = lambda t: str(sum(1 for r in mine if r['type'] == t))
            return {'response': {'houseId': hi, 'houseTitle': pr['name'] if pr else '', 'recordNum': count('record'),
                                 'photoNum': count('photo'), 'voiceNum': count('voice'), 'userId': ui,
                                 'list': [record_out(r) for r in mine]}}
        if name == 'webdetailReview':
            return {'response': record_out(rec, True)} if rec else (404, result(503, 'not_found'))
        if name == 'webSupport':
            if not rec:
                return result(503, 'not_found')
            rec['sup'] += 1
            save_state('records.json', RECORDS)
            return result(200, 'ok')
        kind = {'websendcomment': 'record', 'uploadImage': 'photo', 'uploadVoice': 'voice'}.get(name)
        if not kind:
            return 404, result(404, 'unknown')
        if ui in ('', 'null') or not any(u['id'] == ui for u in USERS):
            return result(503, 'please_login_first')
        if a.get('ft') == 'd':
            if not rec or rec['ui'] != ui:
                return result(503, 'not_found' if not rec else 'not_your_record')
            items.remove(rec)
            save_state('records.json', RECORDS)
            return result(200, 'ok')
        rec = {'id': RECORDS['next'], 'hi': int(num(hi) or 0), 'type': kind, 'ui': ui,
               'un': a.get('un') or next(u['name'] for u in USERS if u['id'] == ui),
               'content': (a.get('hc') or a.get('content') or a.get('pd') or a.get('text')).strip(),
               'at': datetime.now().strftime('%Y-%m-%d %H:%M:%S'), 'sup': 0}
        if kind != 'record':
            data, fname = req.form.file
            if not data:
                return result(503, 'photo_undersize_error' if kind == 'photo' else 'no_voice')
            ext = {'photo': 'png' if data[:4] == b'\x89PNG' else 'jpg', 'voice': 'amr'}[kind]
            rec['file'] = '%s%d.%s' % (kind[0] if kind == 'voice' else 'k', rec['id'], ext)
            rec['sec'] = a.int('time', 0)
            with open(state_path('files/' + rec['file']), 'wb') as f:
                f.write(data)
        elif not rec['content']:
            return result(503, 'empty_content')
        RECORDS['next'] += 1
        items.append(rec)
        save_state('records.json', RECORDS)
        return result(200, 'ok')


# ------------------------------------------------------------------ handlers: files, version, feedback

@functools.lru_cache(maxsize=128)
def png(name):
    """A solid-colour PNG; its size from the name's suffix (_b big, _m middle, else small), colour from the name."""
    w, h = {'b': (480, 360), 'm': (240, 180)}.get(name.rsplit('_', 1)[-1], (120, 90))
    c = zlib.crc32(name.encode())
    rgb = bytes((120 + (c >> s & 0x7f)) for s in (0, 8, 16))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    raw = (b'\x00' + rgb * w) * h
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def h_picture(req, m, p):
    return 200, 'image/png', png(m.group(1))


def h_file(req, m, p):
    path = state_path('files/' + m.group(1))
    if not os.path.isfile(path):
        return 404, {'status': 404}
    with open(path, 'rb') as f:
        data = f.read()
    return 200, {'png': 'image/png', 'jpg': 'image/jpeg', 'amr': 'audio/amr'}[m.group(2)], data


def h_version(req, m, p):
    return read_json(os.path.join(DATA, 'version.json'))


def h_apk(req, m, p):
    """A small zip named like the requested APK (sent with Content-Length)."""
    ver = read_json(os.path.join(DATA, 'version.json'))[0]
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, 'w', zipfile.ZIP_DEFLATED) as z:
        z.writestr('META-INF/MANIFEST.MF', 'Manifest-Version: 1.0\nName: %s\nVersion: %s (%s)\n'
                   % (m.group(1), ver['verName'], ver['verCode']))
        z.writestr('assets/filler.bin', bytes(range(256)) * 64)
    return 200, 'application/vnd.android.package-archive', buf.getvalue()


GIF = (b'GIF89a\x01\x00\x01\x00\x80\x00\x00\xff\xff\xff\x00\x00\x00!\xf9\x04\x01\x00\x00\x00\x00'
       b',\x00\x00\x00\x00\x01\x00\x01\x00\x00\x02\x02D\x01\x00;')


def h_beacon(req, m, p):
    with LOCK, open(state_path('beacons.log'), 'a', encoding='utf-8') as f:
        f.write('%s %s %s\n' % (datetime.now().isoformat(' ', 'seconds'), m.group(1), json.dumps(dict(p.pairs))))
    return 200, 'image/gif', GIF


def h_feedback(req, m, p):
    text = (req.form.get('content') or p.get('content')).strip()
    if not text:
        return {'status': 101, 'message': 'empty'}
    with LOCK, open(state_path('feedback.txt'), 'a', encoding='utf-8') as f:
        f.write(json.dumps({'time': datetime.now().isoformat(' ', 'seconds'), 'content': text}, ensure_ascii=False) + '\n')
    return {'status': 100, 'message': 'ok'}


ROUTES = [(re.compile(r), h) for r, h in [
    (r'/search(Resale|Rent)/select/?', h_listings),
    (r'/searchCommunity/select/?', h_estates),
    (r'/searchTraffic/select/?', h_traffic),
    (r'/(ershoufang|zufang)/(\d+)-\w*', h_listing_detail),
    (r'/estate/(\d+)', h_estate_detail),
    (r'/MobileService/mobileService\.do', h_map),
    (r'/xinfang/api/(\w+)/?(.*)', h_records),
    (r'/xinfang/?', h_projects),
    (r'/\w+/xinfang/(\d+)/?', h_project_detail),
    (r'/api/favorite/(add|delete|list/resale|list/rent)', h_favorite),
    (r'/login/(mobile|reg)', h_login),
    (r'/andriodVersion\.txt', h_version),
    (r'/(?:.*/)?([\w.-]+\.apk)', h_apk),
    (r'/(\w+)\.gif', h_beacon),
    (r'/pic/([\w-]+)\.png', h_picture),
    (r'/files/(\w+\.(png|jpg|amr))', h_file),
    (r'/feedback/?', h_feedback),
]]


# ------------------------------------------------------------------ HTTP

class Form:
    """A POST body: form fields (urlencoded or multipart text parts) and the first multipart file."""

    def __init__(self, ctype, body):
        self.pairs, self.file = [], (b'', '')
        m = re.search(r'boundary=("?)([^";]+)\1', ctype or '')
        if 'multipart/' in (ctype or '') and m:
            for part in body.split(b'--' + m.group(2).encode('latin-1'))[1:]:
                head, _, data = part.partition(b'\r\n\r\n')
                head = head.decode('utf-8', 'replace')
                name = re.search(r'name="([^"]*)"', head)
                data = data[:-2] if data.endswith(b'\r\n') else data
                if not name:
                    continue
                if 'filename=' in head:
                    if not self.file[0]:
                        self.file = (data, re.search(r'filename="([^"]*)"', head).group(1))
                else:
                    self.pairs.append((name.group(1), data.decode('utf-8', 'replace')))
        elif body:
            self.pairs = parse_params(body.decode('latin-1'))

    def get(self, name):
        return Params(self.pairs).get(name)


class Handler(BaseHTTPRequestHandler):
    server_version = 'stub/1.0'

    def do_GET(self):
        path, _, query = self.path.partition('?')
        if '://' in path:                                   # absolute-form request target
            path = '/' + path.split('://', 1)[1].partition('/')[2]
        self.form = Form(self.headers.get('Content-Type'), self.body())
        for rx, handler in ROUTES:
            m = rx.fullmatch(path)
            if m:
                break
        else:
            return self.send(404, {'status': 404, 'message': 'unknown path'})
        try:
            out = handler(self, m, Params(parse_params(query)))
        except Exception:
            traceback.print_exc()
            return self.send(500, {'status': 500, 'message': 'server error'})
        if isinstance(out, tuple) and len(out) == 3:
            return self.send(out[0], out[2], out[1])
        self.send(*(out if isinstance(out, tuple) else (200, out)))

    do_POST = do_PUT = do_GET

    def body(self):
        if self.headers.get('Transfer-Encoding', '').lower() == 'chunked':
            data = b''
            while True:
                size = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                if not size:
                    self.rfile.readline()
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get('Content-Length') or 0))

    def send(self, code, data, ctype='application/json; charset=UTF-8'):
        if not isinstance(data, bytes):
            data = json.dumps(data, ensure_ascii=True, separators=(',', ':')).encode('ascii')
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(data)


def main():
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get('STUB_PORT', 80))
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('stub backend on 127.0.0.1:%d, data %s, state %s' % (port, DATA, STATE), flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
