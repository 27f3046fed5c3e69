#!/usr/bin/env node
/*
 * Stub backend: a stand-in for the club-portal app's servers, for development and tests.
 *
 * One process serves, on one port, every API the app talks to (the app's `lions.server` system
 * property points all of its server hosts here and keeps the paths as written):
 *   - the new API   (Retrofit, Kotlin)   /api/auth/*, /api/v2/*      Authorization: bearer <token>
 *   - the files API (absolute URLs)      /api/app_v2/files/*          body key, no Authorization
 *   - the old API   (Volley, Java)       /api/users/*, /api/projects/*, ...  POST JSON, `status` flags
 *   - uploaded images, served back       GET /uploads/<name>.jpg
 *
 * Data lives in memory, seeded at start from seed.json beside this file (or --seed FILE).
 * Nothing is canned: logins check the seeded passwords, lists page, approvals change status fields,
 * uploads are stored and served, deletes remove.
 *
 * Run:  node stubs/backend/server.js --port 8787      (port 0 = any free port; --log = requests to stderr)
 *       --token-ttl SECONDS: access tokens then expire (401), and api/auth/refresh renews them (default: never)
 * Prints exactly one line on stdout when ready:  listening on http://127.0.0.1:<port>/
 * Node 20, no npm packages.
 */
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

// ------------------------------------------------------------------------------------ options
function option(name, fallback) {
  const i = process.argv.indexOf('--' + name);
  return i >= 0 && i + 1 < process.argv.length ? process.argv[i + 1] : fallback;
}
const PORT = Number(option('port', '8787'));
const SEED_FILE = option('seed', path.join(__dirname, 'seed.json'));
const LOG = process.argv.includes('--log');
const TOKEN_TTL = Number(option('token-ttl', '0')) * 1000;

// ------------------------------------------------------------------------------------ state
const db = JSON.parse(fs.readFileSync(SEED_FILE, 'utf8'));
const tokens = new Map();          // access token -> { user: id, expires: ms } (new API sessions)
const fcmTokens = [];              // { id, user_id, token, created }
const files = new Map();           // file id -> { id, name, kind, bytes, type }
const notificationsSeen = new Map(); // user id -> highest notification id already listed (old API)
const RUN = crypto.randomBytes(3).toString('hex'); // keeps upload URLs of different runs apart
const IMG_KEYS = ['img_1', 'img_2', 'img_3', 'img_4'];

// A valid grey 64x48 baseline JPEG, built here so that seeded images can be served as real images.
function placeholderJpeg(w = 64, h = 48) {
  const seg = (marker, body) =>
    Buffer.from([0xff, marker, (body.length + 2) >> 8, (body.length + 2) & 255, ...body]);
  const oneCode = cls => [cls, 1, ...Array(15).fill(0), 0];   // a single 1-bit code for symbol 0
  const blocks = Math.ceil(w / 8) * Math.ceil(h / 8);
  const bits = '00'.repeat(blocks).padEnd(Math.ceil(blocks / 4) * 8, '1'); // DC diff 0 + EOB each
  return Buffer.concat([
    Buffer.from([0xff, 0xd8]),
    seg(0xe0, [...Buffer.from('JFIF\0'), 1, 1, 0, 0, 1, 0, 1, 0, 0]),
    seg(0xdb, [0, ...Array(64).fill(1)]),
    seg(0xc0, [8, h >> 8, h & 255, w >> 8, w & 255, 1, 1, 0x11, 0]),
    seg(0xc4, oneCode(0x00)), seg(0xc4, oneCode(0x10)),
    seg(0xda, [1, 1, 0x00, 0, 63, 0]),
    Buffer.from(bits.match(/.{8}/g).map(b => parseInt(b, 2))),
    Buffer.from([0xff, 0xd9]),
  ]);
}
const PLACEHOLDER = placeholderJpeg();
for (const f of db.files || []) files.set(f.id, { ...f, bytes: PLACEHOLDER, type: 'image/jpeg' });
let nextFileId = Math.max(0, ...files.keys()) + 1;

// ------------------------------------------------------------------------------------ helpers
class HttpError extends Error {
  constructor(status, message, errors) { super(message); this.status = status; this.errors = errors; }
}
const fail = (status, message, errors) => { throw new HttpError(status, message, errors); };
class Reply { constructor(status, body) { this.status = status; this.body = body; } }
const created = body => new Reply(201, body);

const byId = (list, id) => list.find(x => x.id === Number(id));
const nextId = list => list.reduce((m, x) => Math.max(m, x.id), 0) + 1;
const p2 = n => String(n).padStart(2, '0');
const stamp = (d = new Date()) =>
  `${d.getFullYear()}-${p2(d.getMonth() + 1)}-${p2(d.getDate())} ${p2(d.getHours())}:${p2(d.getMinutes())}:${p2(d.getSeconds())}`;
const isDate = s => typeof s === 'string' && /^\d{4}-\d{2}-\d{2}$/.test(s) && !isNaN(Date.parse(s));
const toInt = v => typeof v === 'number' ? (Number.isInteger(v) ? v : NaN)
  : typeof v === 'string' && /^\s*-?\d+\s*$/.test(v) ? Number(v) : NaN;
const toNum = v => typeof v === 'number' ? v
  : typeof v === 'string' && v.trim() !== '' && isFinite(v) ? Number(v) : NaN;
const str = v => v === null || v === undefined ? null : String(v);   // new API: nullable text
const text = v => v === null || v === undefined ? '' : String(v);    // old API: never null
const money = v => v === null || v === undefined ? null : Number(v).toFixed(2);
const newestFirst = (a, b) => String(b.created).localeCompare(String(a.created)) || b.id - a.id;
const can = (user, perm) => (user.permissions || []).includes(perm);
const lower = v => text(v).toLowerCase();

function place(clubId) {            // club -> zone -> region, each {} when unknown
  const club = byId(db.clubs, clubId) || {};
  const zone = byId(db.zones, club.zone_id) || {};
  return { club, zone, region: byId(db.regions, zone.region_id) || {} };
}
const fileUrl = (ctx, id) => {
  const f = id === null || id === undefined ? null : files.get(Number(id));
  return f ? `${ctx.base}/uploads/${f.name}.jpg` : null;
};
const userImage = (ctx, u) => (u ? fileUrl(ctx, u.picture) : null);
const avatarOrDefault = (ctx, u) => userImage(ctx, u) || `${ctx.base}/uploads/default-avatar.jpg`;
const rankTitles = u => (u.ranks || []).map(r => (byId(db.ranks, r) || {}).title).filter(Boolean);
const lionYear = date => {           // lion years run July to June
  if (!isDate(date)) return null;
  const y = Number(date.slice(0, 4)), first = Number(date.slice(5, 7)) >= 7 ? y : y - 1;
  return `${first}-${first + 1}`;
};
const title = (list, id) => (byId(list, id) || {}).title || null;
const userName = id => (byId(db.users, id) || {}).username || null;

// Lists: new API pages are 1-based with page_size; old API `page` is a 0-based page index with per_page.
function pageOf(rows, body, defaultSize) {
  const size = Math.min(Math.max(toInt(body.page_size) || defaultSize, 1), 200);
  const page = Math.max(toInt(body.page) || 1, 1);
  return { current_page: page, per_page: size, last_page: Math.max(1, Math.ceil(rows.length / size)),
    total: rows.length, data: rows.slice((page - 1) * size, page * size) };
}
function pageIndexOf(rows, body, defaultSize = 10) {
  const size = Math.min(Math.max(toInt(body.per_page) || defaultSize, 1), 200);
  const from = Math.max(toInt(body.page) || 0, 0) * size;
  return rows.slice(from, from + size);
}

// Files: stored in memory; removing one also clears every reference to it.
function storeFile(kind, base64) {
  if (typeof base64 !== 'string') return null;
  const bytes = Buffer.from(base64.replace(/^data:[^,]*,/, ''), 'base64');
  if (!bytes.length) return null;
  const id = nextFileId++;
  const type = bytes[0] === 0x89 && bytes[1] === 0x50 ? 'image/png' : 'image/jpeg';
  const f = { id, name: `${kind}-${id}-${RUN}`, kind, bytes, type };
  files.set(id, f);
  return f;
}
function removeFile(id) {
  files.delete(id);
  for (const a of db.service_activities) {
    if (a.project_image === id) a.project_image = null;
    a.images = (a.images || []).filter(x => x !== id);
  }
  for (const a of db.admin_activities) for (const k of IMG_KEYS) if (a[k] === id) a[k] = null;
  for (const u of db.users) if (u.picture === id) u.picture = null;
  for (const p of db.posts) if (p.image === id) p.image = null;
}

// ------------------------------------------------------------------------------------ approvals
// Each level has its approval field, the field that must already be 1, and the permission needed.
const LEVELS = {
  club:   { field: 'club_secretary_approval', prev: null,                      perm: { service: 174, admin: 178 } },
  zone:   { field: 'rc_zc_approval',          prev: 'club_secretary_approval', perm: { service: 175, admin: 179 } },
  region: { field: 'rc_approval',             prev: 'rc_zc_approval',          perm: { service: 176, admin: 180 } },
  cpe:    { field: 'cpe_approval',            prev: 'rc_approval',             perm: { service: 177, admin: 181 } },
};
const APPROVALS = Object.values(LEVELS).map(l => l.field);
const statusOf = a => (a.cpe_approval === 1 ? 1 : 0);          // 1 = approved at every level
const awaiting = (a, level) =>
  a[LEVELS[level].field] === 0 && (!LEVELS[level].prev || a[LEVELS[level].prev] === 1);
function inScope(user, a, level) {                              // the user's club / zone / region
  if (level === 'cpe') return true;
  const u = place(user.club_id), x = place(a.club_id);
  return level === 'club' ? a.club_id === user.club_id
    : level === 'zone' ? x.zone.id !== undefined && x.zone.id === u.zone.id
      : x.region.id !== undefined && x.region.id === u.region.id;
}

// ------------------------------------------------------------------------------------ new API: shapes
function sessionBody(ctx, u, token) {           // LoginResponse
  const { club, zone, region } = place(u.club_id);
  return { access_token: token, token_type: 'bearer', error: null, name: u.username, email: text(u.email),
    user_id: u.id, member_id: u.member_id, permissions: u.permissions || [], roles: u.roles || [],
    ranks: u.ranks || [], club_id: str(club.id), zone_id: str(zone.id), region_id: str(region.id),
    image: userImage(ctx, u) };
}
function meBody(ctx, u) {                        // MeResponse: fills the app's Room cache
  const s = sessionBody(ctx, u, null);
  delete s.access_token; delete s.token_type; delete s.error;
  return { ...s,
    club_members: db.users.filter(m => m.club_id === u.club_id)
      .map(m => ({ id: m.id, username: m.username, email: str(m.email) })),
    service_categories: db.service_categories.map(({ id, title, code }) => ({ id, title, code: str(code) })),
    service_sub_categories: db.service_sub_categories
      .map(({ id, title, code, project_type }) => ({ id, title, code: str(code), project_type })),
    administration_categories: db.admin_categories.map(({ id, title, code }) => ({ id, title, code: str(code) })),
    administration_sub_categories: db.admin_sub_categories
      .map(({ id, title, code, admin_type }) => ({ id, title, code: str(code), admin_type: admin_type ?? null })) };
}
function member(ctx, u) {                        // Member
  const o = { id: u.id, username: u.username, member_id: u.member_id, status: u.status ?? 1,
    club_name: place(u.club_id).club.name || null, image_src: userImage(ctx, u), ranks: rankTitles(u),
    picture: u.picture ?? null };
  for (const k of ['email', 'spouce', 'last_login', 'birthday', 'mobile_number', 'home_number', 'office_number',
    'joined', 'gender', 'address', 'occupation', 'designation', 'employer', 'occupation_description']) o[k] = str(u[k]);
  return o;
}
function serviceParts(ctx, a) {
  const { club, zone, region } = place(a.club_id);
  return { club, zone, region, chair: byId(db.users, a.chairman_id), creator: byId(db.users, a.created_uid),
    cover: fileUrl(ctx, a.project_image) };
}
function serviceItem(ctx, a) {                   // ServiceActivity (list row; note Project_type_value_id)
  const x = serviceParts(ctx, a);
  return { uuid: null, id: a.id, title: a.title, project_date: a.project_date, venue: a.venue,
    description: a.description ?? null, beneficiaries: str(a.beneficiaries), unlimited_beneficiaries: a.unlimited_beneficiaries ?? 0,
    project_hours: str(a.project_hours), status: statusOf(a), final_value: money(a.funds_donated),
    funds_raised: null, funds_donated: a.funds_donated ?? null, qty: a.qty ?? null, rc_participated: a.rc_participated ?? null,
    rc_attended: null, zc_attended: null, zc_participated: null, cpe_comments: null, reject_message: a.reject_msg ?? null,
    club_secretary_approval: a.club_secretary_approval, club_president_approval: a.club_secretary_approval,
    rc_zc_approval: a.rc_zc_approval, rc_approval: a.rc_approval, cpe_approval: a.cpe_approval,
    project_type: a.project_type, Project_type_value_id: a.project_type_value_id ?? null, chairman_id: a.chairman_id ?? null,
    image_src: x.cover, chairman_src: userImage(ctx, x.chair), club_name: x.club.name || null,
    created_by_name: x.creator ? x.creator.username : null, created_by_image_src: userImage(ctx, x.creator),
    category_name: title(db.service_categories, a.project_type),
    sub_category_name: title(db.service_sub_categories, a.project_type_value_id), created: a.created };
}
function serviceInfo(ctx, a) {                   // ServiceActivityInfoResponse (`images` always present)
  const x = serviceParts(ctx, a), extras = a.images || [];
  const o = { id: a.id, images: [a.project_image, ...extras].map(id => fileUrl(ctx, id)).filter(Boolean),
    title: a.title, description: a.description ?? null, category_name: title(db.service_categories, a.project_type),
    sub_category_name: title(db.service_sub_categories, a.project_type_value_id),
    chairman_name: x.chair ? x.chair.username : null, club_name: x.club.name || null,
    final_value: money(a.funds_donated), qty: str(a.qty), project_date: a.project_date, venue: a.venue,
    project_hours: str(a.project_hours), beneficiaries: str(a.beneficiaries),
    unlimited_beneficiaries: a.unlimited_beneficiaries ?? 0, status: statusOf(a),
    club_secretary_approval: a.club_secretary_approval, rc_zc_approval: a.rc_zc_approval,
    rc_approval: a.rc_approval, cpe_approval: a.cpe_approval, created_uid: a.created_uid,
    club_id: x.club.id ?? null, zone_id: x.zone.id ?? null, region_id: x.region.id ?? null, reject_msg: a.reject_msg ?? null,
    image_url: x.cover, image_src: x.cover, project_image: a.project_image ?? null, funds_donated: str(a.funds_donated),
    rc_participated: a.rc_participated ?? null, project_type: a.project_type,
    project_type_value_id: a.project_type_value_id ?? null, chairman_id: a.chairman_id ?? null,
    created: a.created, updated: a.updated ?? a.created };
  for (let i = 0; i < 3; i++) {
    o[`image_${i + 1}_id`] = extras[i] ?? null;
    o[`image_${i + 1}_url`] = extras[i] === undefined ? null : fileUrl(ctx, extras[i]);
  }
  return o;
}
function adminInfo(ctx, a, asListRow = false) {  // AdminActivityInfoResponse, or AdministrationActivity row
  const { club, zone, region } = place(a.club_id), creator = byId(db.users, a.created_uid);
  const pts = v => (v === null || v === undefined ? null : asListRow ? Number(v) : String(v));
  const o = { uuid: null, id: a.id, date: a.date, type: a.type, title: a.title, description: a.description ?? null,
    points: pts(a.points), points_allowed: pts(a.points_allowed), cpe_comments: a.cpe_comments ?? null,
    status: statusOf(a), lion_year: lionYear(a.date), created_uid: a.created_uid, updated_uid: a.updated_uid ?? a.created_uid,
    created: a.created, updated: a.updated ?? a.created, club_id: club.id ?? null, region_id: region.id ?? null,
    zone_id: zone.id ?? null, club_secretary_approval: a.club_secretary_approval, rc_zc_approval: a.rc_zc_approval,
    rc_approval: a.rc_approval, cpe_approval: a.cpe_approval, admin_type_value_id: a.admin_type_value_id ?? null,
    reject_msg: a.reject_msg ?? null, images: IMG_KEYS.map(k => fileUrl(ctx, a[k])).filter(Boolean),
    club_name: club.name || null, category_name: title(db.admin_categories, a.type),
    sub_category_name: title(db.admin_sub_categories, a.admin_type_value_id),
    created_by_name: creator ? creator.username : null, created_by_image_src: userImage(ctx, creator) };
  IMG_KEYS.forEach((k, i) => { o[k] = a[k] ?? null; o[`image${i + 1}_src`] = fileUrl(ctx, a[k]); });
  return o;
}
const postItem = (ctx, p) =>
  ({ id: p.id, title: p.title, body: p.body, image_src: fileUrl(ctx, p.image), created: p.created });

// ------------------------------------------------------------------------------------ new API: input
function checker() {
  const errors = {};
  const need = (key, ok, msg) => { if (!ok && !errors[key]) errors[key] = [msg]; return !!ok; };
  const done = () => { if (Object.keys(errors).length) fail(422, 'The given data was invalid.', errors); };
  return { need, done, errors };
}
function serviceFields(b) {                      // ServiceActivityStoreRequest
  const { need, done } = checker(), f = {};
  f.title = typeof b.title === 'string' ? b.title.trim() : '';
  need('title', f.title, 'The title is required.');
  for (const k of ['chairman_id', 'project_image', 'project_type', 'project_type_value_id', 'beneficiaries',
    'rc_participated', 'qty', 'project_hours']) {
    f[k] = toInt(b[k]);
    need(k, f[k] >= 0, `The ${k} must be a whole number.`);
  }
  need('chairman_id', byId(db.users, f.chairman_id), 'No such member.');
  need('project_image', files.has(f.project_image), 'No such uploaded file.');
  need('project_type', byId(db.service_categories, f.project_type), 'No such category.');
  const sub = byId(db.service_sub_categories, f.project_type_value_id);
  need('project_type_value_id', sub && sub.project_type === f.project_type, 'No such sub-category in this category.');
  need('rc_participated', f.rc_participated <= 1, 'The rc_participated must be 0 or 1.');
  need('project_date', isDate(b.project_date), 'The project_date must be yyyy-MM-dd.');
  f.project_date = b.project_date;
  f.funds_donated = toNum(b.funds_donated);
  need('funds_donated', f.funds_donated >= 0, 'The funds_donated must be a number.');
  f.images = Array.isArray(b.images) ? b.images.map(toInt) : [];
  need('images', (b.images === undefined || Array.isArray(b.images)) && f.images.every(id => files.has(id)),
    'Each image must be an uploaded file id.');
  need('venue', typeof b.venue === 'string', 'The venue is required.');
  f.venue = text(b.venue);
  need('description', b.description == null || typeof b.description === 'string', 'The description must be text.');
  f.description = b.description ?? null;
  done();
  return f;
}
function adminFields(b) {                        // AdminActivityStoreRequest
  const { need, done } = checker(), f = {};
  f.title = typeof b.title === 'string' ? b.title.trim() : '';
  need('title', f.title, 'The title is required.');
  f.type = toInt(b.type);
  need('type', byId(db.admin_categories, f.type), 'No such category.');
  f.admin_type_value_id = b.admin_type_value_id == null ? null : toInt(b.admin_type_value_id);
  const sub = byId(db.admin_sub_categories, f.admin_type_value_id);
  need('admin_type_value_id', f.admin_type_value_id === null || (sub && sub.admin_type === f.type),
    'No such sub-category in this category.');
  need('date', isDate(b.date), 'The date must be yyyy-MM-dd.');
  f.date = b.date;
  need('description', b.description == null || typeof b.description === 'string', 'The description must be text.');
  f.description = b.description ?? null;
  for (const k of IMG_KEYS) {
    f[k] = b[k] == null ? null : toInt(b[k]);
    need(k, f[k] === null || files.has(f[k]), 'No such uploaded file.');
  }
  done();
  return f;
}
const adminPoints = a => {
  const sub = byId(db.admin_sub_categories, a.admin_type_value_id);
  return sub && sub.points !== undefined ? sub.points : null;
};

// ------------------------------------------------------------------------------------ new API: handlers
const KINDS = {
  service: { list: () => db.service_activities, item: serviceItem, info: serviceInfo, fields: serviceFields },
  admin: { list: () => db.admin_activities, item: (ctx, a) => adminInfo(ctx, a, true), info: adminInfo, fields: adminFields },
};
function issueToken(user) {
  const token = crypto.randomBytes(24).toString('hex');
  tokens.set(token, { user: user.id, expires: TOKEN_TTL ? Date.now() + TOKEN_TTL : Infinity });
  return token;
}
function login(ctx) {
  const memberId = text(ctx.body.member_id).trim(), password = text(ctx.body.password);
  if (!memberId || !password)
    fail(422, 'member_id and password are required.', { member_id: ['required'], password: ['required'] });
  const u = db.users.find(x => x.member_id === memberId && x.password === password);
  if (!u) fail(401, 'Invalid member id or password.');
  u.last_login = stamp();
  return sessionBody(ctx, u, issueToken(u));
}
function refresh(ctx) {
  tokens.delete(ctx.token);                      // the old token stops working
  return sessionBody(ctx, ctx.user, issueToken(ctx.user));
}
function storeFcmToken(ctx) {
  const token = ctx.body.token;
  if (typeof token !== 'string' || !token.trim()) fail(422, 'The token is required.', { token: ['required'] });
  let rec = fcmTokens.find(t => t.token === token);
  if (rec) rec.user_id = ctx.user.id;
  else fcmTokens.push(rec = { id: nextId(fcmTokens), user_id: ctx.user.id, token, created: stamp() });
  return { id: rec.id, user_id: rec.user_id, error: null };
}
function feed(ctx) {                             // service-activity/list: every activity, newest first
  const page = pageOf([...db.service_activities].sort(newestFirst), ctx.body, 15);
  return { ...page, data: page.data.map(a => serviceItem(ctx, a)) };
}
// club list: all activities of the user's club; zone/region/cpe lists: those in the user's area that
// wait for that level's approval (exactly the ones whose approve/reject panel the info screen opens).
const listLevel = (kind, level) => ctx => {
  const K = KINDS[kind], u = ctx.user;
  if (level !== 'club' && !can(u, LEVELS[level].perm[kind])) fail(403, `Permission ${LEVELS[level].perm[kind]} is needed.`);
  const rows = K.list().filter(a => inScope(u, a, level) && (level === 'club' || awaiting(a, level))).sort(newestFirst);
  const page = pageOf(rows, ctx.body, 16);
  return { ...page, data: page.data.map(a => K.item(ctx, a)) };
};
function find(kind, id) {
  return byId(KINDS[kind].list(), id) || fail(404, 'No such activity.');
}
const touch = (a, u) => { a.updated = stamp(); a.updated_uid = u.id; };
const decide = (kind, level, approve) => ctx => {
  const a = find(kind, ctx.params.id), u = ctx.user, L = LEVELS[level];
  if (!can(u, L.perm[kind])) fail(403, `Permission ${L.perm[kind]} is needed.`);
  if (!inScope(u, a, level)) fail(403, `This activity is outside your ${level}.`);
  if (!awaiting(a, level)) fail(409, `This activity is not awaiting ${level} level approval.`);
  const p = ctx.body.points_allowed, blank = p === undefined || p === null || String(p).trim() === '';
  const msg = ctx.body.reject_msg;
  if (approve && kind === 'admin' && level === 'cpe' && !blank && !(toNum(p) >= 0))
    fail(422, 'The given data was invalid.', { points_allowed: ['must be a number'] });
  if (!approve && msg != null && typeof msg !== 'string')
    fail(422, 'The given data was invalid.', { reject_msg: ['must be text'] });
  if (approve) {
    a[L.field] = 1;
    if (level === 'club') a.reject_msg = null;   // a fresh approval round clears an old rejection
    if (kind === 'admin' && level === 'cpe') a.points_allowed = blank ? a.points : toNum(p);
  } else {                                       // rejection: back to the club with the reason
    a.reject_msg = (msg || '').trim() || `Rejected at ${level} level.`;
    for (const f of APPROVALS) a[f] = 0;
    if (kind === 'admin') a.points_allowed = null;
  }
  touch(a, u);
  return KINDS[kind].info(ctx, a);
};
function editable(kind, ctx) {                   // creator, or club approver of the same club, while pending
  const a = find(kind, ctx.params.id), u = ctx.user;
  if (a.created_uid !== u.id && !(can(u, LEVELS.club.perm[kind]) && a.club_id === u.club_id))
    fail(403, 'Only the creator or the club secretary may change this activity.');
  if (a.club_secretary_approval !== 0) fail(409, 'An activity approved by the club can no longer be changed.');
  return a;
}
const store = kind => ctx => {
  const K = KINDS[kind], u = ctx.user, f = K.fields(ctx.body), now = stamp();
  const a = { id: nextId(K.list()), club_id: u.club_id, created_uid: u.id, updated_uid: u.id, created: now, updated: now,
    reject_msg: null, ...Object.fromEntries(APPROVALS.map(k => [k, 0])), ...f };
  if (kind === 'service') Object.assign(a, { participants: [], unlimited_beneficiaries: 0 });
  else Object.assign(a, { points: adminPoints(a), points_allowed: null, cpe_comments: null });
  K.list().push(a);
  return created(K.info(ctx, a));
};
const update = kind => ctx => {
  const a = editable(kind, ctx);
  Object.assign(a, KINDS[kind].fields(ctx.body));
  if (kind === 'admin') a.points = adminPoints(a);
  touch(a, ctx.user);
  return KINDS[kind].info(ctx, a);
};
const remove = kind => ctx => {
  const a = editable(kind, ctx), list = KINDS[kind].list();
  const body = KINDS[kind].info(ctx, a);
  list.splice(list.indexOf(a), 1);
  return body;
};
function memberList(ctx) {
  const q = typeof ctx.body.search === 'string' ? ctx.body.search.trim().toLowerCase() : '';
  const rows = searchUsers(q);
  const page = pageOf(rows, ctx.body, 16);
  return { ...page, data: page.data.map(u => member(ctx, u)) };
}
function searchUsers(q) {
  return db.users.filter(u => !q || [u.username, u.member_id, u.email, place(u.club_id).club.name]
    .some(v => lower(v).includes(q))).sort((a, b) => a.username.localeCompare(b.username));
}
function updateProfile(ctx) {
  const b = ctx.body, u = ctx.user, { need, done } = checker();
  need('username', typeof b.username === 'string' && b.username.trim(), 'The username is required.');
  need('gender', [0, 1].includes(toInt(b.gender)), 'The gender must be 0 or 1.');
  need('email', !b.email || /^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(b.email), 'The email is not valid.');
  need('birthday', !b.birthday || isDate(b.birthday), 'The birthday must be yyyy-MM-dd.');
  done();
  u.username = b.username.trim();
  u.gender = String(toInt(b.gender));
  for (const k of ['email', 'mobile_number', 'birthday', 'address', 'home_number', 'office_number', 'occupation',
    'designation', 'employer', 'occupation_description']) if (b[k] !== undefined && b[k] !== null) u[k] = String(b[k]);
  if (u.birthday === '') u.birthday = null;   // no date picked: kept as none, as the app reads it
  return member(ctx, u);
}
function updateProfilePicture(ctx) {
  const id = toInt(ctx.body.picture);
  if (!files.has(id)) fail(422, 'The given data was invalid.', { picture: ['No such uploaded file.'] });
  ctx.user.picture = id;
  return member(ctx, ctx.user);
}

// ------------------------------------------------------------------------------------ files API
function checkKey(key) {
  if (!(db.file_keys || []).includes(key)) fail(403, 'Invalid file key.');
}
const upload = kind => ctx => {
  checkKey(ctx.body.key);
  const f = storeFile(kind, ctx.body.image) || fail(422, 'The image must be base64 data.', { image: ['required'] });
  return { id: f.id, url: fileUrl(ctx, f.id) };
};
function deleteFiles(ctx) {
  checkKey(ctx.body.key);
  if (!Array.isArray(ctx.body.file_ids)) fail(422, 'file_ids must be a list.', { file_ids: ['required'] });
  const ids = ctx.body.file_ids.map(toInt);
  const deleted = ids.filter(id => files.has(id));
  deleted.forEach(removeFile);
  return { status: true, deleted, missing: ids.filter(id => !deleted.includes(id)) };
}
function serveUpload(ctx) {
  const name = ctx.params.file.replace(/\.jpg$/, '');
  const f = [...files.values()].find(x => x.name === name)
    || (name === 'default-avatar' ? { bytes: PLACEHOLDER, type: 'image/jpeg' } : fail(404, 'No such file.'));
  ctx.res.writeHead(200, { 'Content-Type': f.type, 'Content-Length': f.bytes.length, 'Cache-Control': 'no-store' });
  ctx.res.end(f.bytes);
}

// ------------------------------------------------------------------------------------ old API
// POST JSON everywhere, no token; success is the body's `status`; never 401/403 (see dispatch).
const oldUser = id => byId(db.users, id);
const oldGender = g => (g === '1' ? 'male' : g === '0' ? 'female' : '');
const clubProjects = b => {
  const clubId = toInt(b.club_id) || (oldUser(b.user_id) || {}).club_id;
  return db.service_activities.filter(a => a.club_id === clubId).sort(newestFirst);
};
function projectRow(ctx, a) {
  const cover = fileUrl(ctx, a.project_image);
  return { id: a.id, title: a.title, img_exists: !!cover, img_path: text(cover),
    beneficiaries: a.unlimited_beneficiaries ? 'Unlimited' : text(a.beneficiaries), project_date: text(a.project_date),
    club_name: text(place(a.club_id).club.name), status: statusOf(a), club_secretary_approval: a.club_secretary_approval,
    chairman: avatarOrDefault(ctx, oldUser(a.chairman_id)) };
}
function oldProjectFields(b, current = {}) {    // create_project / update_project body -> fields, or null
  const chair = toInt(Array.isArray(b.chairman_id) ? b.chairman_id[0] : b.chairman_id);
  const f = { title: text(b.title).trim(), chairman_id: oldUser(chair) ? chair : null, project_type: toInt(b.project_type),
    project_date: b.project_date, venue: text(b.venue), description: text(b.description),
    beneficiaries: toInt(b.beneficiaries) || 0, unlimited_beneficiaries: toInt(b.unlimited_beneficiaries) === 1 ? 1 : 0,
    project_hours: toInt(b.project_hours) || 0, funds_donated: toNum(b.funds_donated) || 0,
    rc_participated: toInt(b.rc_participated) === 1 ? 1 : 0, qty: toInt(b.qty) || 0 };
  if (!f.title || !byId(db.service_categories, f.project_type) || !isDate(f.project_date)) return null;
  const sub = byId(db.service_sub_categories, current.project_type_value_id);
  f.project_type_value_id = sub && sub.project_type === f.project_type ? sub.id : null;   // old app has no sub-types
  if (Array.isArray(b.participants)) f.participants = b.participants.map(toInt).filter(id => oldUser(id));
  return f;
}
function oldAdminFields(b, current = {}) {
  const f = { title: text(b.title).trim(), type: toInt(b.type), date: b.date, description: text(b.description) };
  if (!f.title || !byId(db.admin_categories, f.type) || !isDate(f.date)) return null;
  const sub = byId(db.admin_sub_categories, current.admin_type_value_id);
  f.admin_type_value_id = sub && sub.admin_type === f.type ? sub.id : null;
  return f;
}
const NO = { status: false };
const oldAdmin = id => { const u = oldUser(id); return u && u.is_admin ? u : null; };

const OLD = {
  // users
  'users/login': ({ body }) => {
    const u = db.users.find(x => x.member_id === text(body.member_id).trim() && x.password === text(body.password).trim());
    if (!u) return { loging: false, is_admin: false };
    const { club, zone, region } = place(u.club_id);
    u.last_login = stamp();
    return { loging: true, is_admin: !!u.is_admin, data: { id: u.id, club: u.club_id, username: u.username },
      club: { id: club.id ?? 0, zone_id: zone.id ?? 0, region_id: region.id ?? 0 } };
  },
  'users/get_user_data': ({ body }) => {
    const u = oldUser(body.user_id);
    if (!u) return NO;
    const club = place(u.club_id).club, d = { id: u.id, member_id: u.member_id, username: u.username };
    Object.assign(d, { spouce: text(u.spouce), type: rankTitles(u)[0] || 'Member', club: toInt(club.club_number) || 0,
      status: u.status ?? 1, last_login: text(u.last_login), club_name: text(club.name), gender: oldGender(u.gender) });
    for (const k of ['birthday', 'joined', 'address', 'email', 'mobile_number', 'home_number', 'office_number',
      'occupation', 'designation', 'employer', 'occupation_description']) d[k] = text(u[k]);
    return { status: true, data: Object.assign(d, { picture: u.picture || 0, alive: 1 }) };
  },
  'users/get_profile_pic': (ctx) => {
    const u = oldUser(ctx.body.user_id);   // a default picture keeps the app's login chain going
    return u ? { status: true, data: { img_path: avatarOrDefault(ctx, u) } } : NO;
  },
  'users/upload_profile_pic': ({ body }) => {
    const u = oldUser(body.user_id), f = u && storeFile('profile', body.image);
    if (!f) return NO;
    u.picture = f.id;
    return { status: true };
  },
  'users/update_user': ({ body }) => {
    const u = oldUser(body.user_id);
    if (!u || !text(body.username).trim() || (body.birthday && !isDate(body.birthday))) return NO;
    u.username = text(body.username).trim();
    const g = lower(body.gender);
    if (g === 'male' || g === 'female') u.gender = g === 'male' ? '1' : '0';
    for (const k of ['birthday', 'address', 'email', 'mobile_number', 'home_number', 'office_number', 'occupation',
      'designation', 'employer', 'occupation_description']) if (body[k] !== undefined) u[k] = text(body[k]);
    if (u.birthday === '') u.birthday = null;
    return { status: true };
  },
  'users/change_password': ({ body }) => {
    const u = oldUser(body.user_id);
    if (!u) return { status: false, not_match: false };
    if (u.password !== text(body.old_password)) return { status: false, not_match: true };
    if (text(body.new_password).length < 6) return { status: false, not_match: false };
    u.password = text(body.new_password);
    return { status: true, not_match: false };
  },
  'users/get_member_data': (ctx) => {           // page = 0-based page index, as in the other lists
    const rows = searchUsers(lower(ctx.body.search).trim());
    const size = Math.min(Math.max(toInt(ctx.body.per_page) || 25, 1), 200), page = Math.max(toInt(ctx.body.page) || 0, 0);
    return { status: true, count: rows.length, data: rows.slice(page * size, page * size + size).map(u => {
      const img = userImage(ctx, u);
      return { id: u.id, username: u.username, club_name: text(place(u.club_id).club.name), type: rankTitles(u)[0] || 'Member',
        mobile_number: text(u.mobile_number), img_exists: !!img, img_path: text(img) };
    }) };
  },
  'users/get_suggetions': ({ body }) => {
    const q = lower(body.text).trim();
    return q ? db.users.filter(u => lower(u.username).includes(q) || u.member_id === q).slice(0, 10)
      .map(u => ({ id: u.id, label: u.username })) : [];
  },
  // clubs
  'clubs/get_all_clubs': ({ body }) => pageIndexOf([...db.clubs].sort((a, b) => a.name.localeCompare(b.name)), body)
    .map(c => { const p = place(c.id); return { id: c.id, name: c.name, zone: text(p.zone.name), region: text(p.region.name), phone: text(c.phone) }; }),
  'clubs/get_club_data': ({ body }) => {
    const c = byId(db.clubs, body.id);
    if (!c) return NO;
    const p = place(c.id), d = { name: c.name, club_number: text(c.club_number), region: text(p.region.name),
      zone: text(p.zone.name), president: text(userName(c.president_id)), district: text(db.district.name),
      province: text(db.district.province) };
    for (const k of ['extension_chairman', 'started_date', 'street_address', 'city', 'postal_code', 'phone', 'phone2',
      'email', 'skype', 'website']) d[k] = text(c[k]);
    return { status: true, data: d };
  },
  // posts (the same posts are the new API's announcements)
  'posts/get_posts': (ctx) => pageIndexOf([...db.posts].sort(newestFirst), ctx.body).map(p => {
    const img = fileUrl(ctx, p.image);
    return { id: p.id, title: p.title, body: text(p.body), created: p.created, img_exists: !!img, img_path: text(img) };
  }),
  'posts/create_post': ({ body }) => {
    const u = oldAdmin(body.user_id);
    if (!u || !text(body.title).trim()) return NO;
    const f = body.image ? storeFile('post', body.image) : null;
    const p = { id: nextId(db.posts), title: text(body.title).trim(), body: text(body.body), image: f ? f.id : null,
      created_uid: u.id, created: stamp() };
    db.posts.push(p);
    return { status: true, id: p.id };
  },
  // events
  'events/get_events': ({ body }) => pageIndexOf([...db.events].sort((a, b) => b.date.localeCompare(a.date) || b.id - a.id), body)
    .map(e => ({ id: e.id, title: e.title, body: text(e.body), date: e.date })),
  'events/create_event': ({ body }) => {
    const u = oldAdmin(body.user_id);
    if (!u || !text(body.title).trim() || !isDate(body.date)) return NO;
    const e = { id: nextId(db.events), title: text(body.title).trim(), body: text(body.body), date: body.date, created_uid: u.id };
    db.events.push(e);
    return { status: true, id: e.id };
  },
  // notifications (to everyone; "new" = not yet listed by that user)
  'notifications/get_notifications': ({ body }) => {
    const rows = pageIndexOf([...db.notifications].sort(newestFirst), body);
    const uid = toInt(body.user_id), top = Math.max(0, ...db.notifications.map(n => n.id));
    if (oldUser(uid)) notificationsSeen.set(uid, top);
    return rows.map(n => ({ id: n.id, subject: n.subject, body: text(n.body), created: n.created }));
  },
  'notifications/get_new_count': ({ body }) => {
    const uid = toInt(body.user_id);
    if (!oldUser(uid)) return NO;
    const seen = notificationsSeen.get(uid) || 0;
    return { status: true, count: db.notifications.filter(n => n.id > seen).length };
  },
  'notifications/create_notification': ({ body }) => {
    const u = oldAdmin(body.user_id);
    if (!u || !text(body.subject).trim() || !text(body.body).trim()) return NO;
    const n = { id: nextId(db.notifications), subject: text(body.subject).trim(), body: text(body.body), created_uid: u.id, created: stamp() };
    db.notifications.push(n);
    return { status: true, id: n.id };
  },
  // projects = the same service activities as the new API
  'projects/get_projects': (ctx) => pageIndexOf(clubProjects(ctx.body), ctx.body).map(a => projectRow(ctx, a)),
  'projects/get_club_projects': (ctx) => pageIndexOf(clubProjects(ctx.body), ctx.body).map(a => projectRow(ctx, a)),
  'projects/create_project': ({ body }) => {
    const u = oldUser(body.user_id), f = u && oldProjectFields(body);
    if (!f) return NO;
    const now = stamp();
    const a = { participants: [], project_image: null, images: [], ...f, id: nextId(db.service_activities),
      club_id: u.club_id, created_uid: u.id, updated_uid: u.id, created: now, updated: now, reject_msg: null,
      ...Object.fromEntries(APPROVALS.map(k => [k, 0])) };
    db.service_activities.push(a);
    return { status: true, id: a.id };
  },
  'projects/get_project_data': ({ body }) => {
    const a = byId(db.service_activities, body.id);
    if (!a) return NO;
    const d = { project_image: a.project_image || 0, project_type: String(a.project_type),
      rc_participated: a.rc_participated ?? 0, unlimited_beneficiaries: a.unlimited_beneficiaries ?? 0,
      chairman: { id: a.chairman_id || 0, username: text(userName(a.chairman_id)) },
      participants: (a.participants || []).filter(oldUser).map(id => ({ id, username: userName(id) })) };
    for (const k of ['title', 'project_date', 'venue', 'beneficiaries', 'project_hours', 'funds_donated', 'qty', 'description']) d[k] = text(a[k]);
    return { status: true, data: d };
  },
  'projects/get_project_pic': (ctx) => {
    const a = byId(db.service_activities, ctx.body.id);
    if (!a) return NO;
    return { status: true, project_image: a.project_image || 0, images: [a.project_image, ...(a.images || [])]
      .filter(id => files.has(id)).map(id => ({ file_id: id, url: fileUrl(ctx, id) })) };
  },
  'projects/update_project_image': (ctx) => {    // adds a gallery image; the first one becomes the cover
    const a = byId(db.service_activities, ctx.body.id), f = a && storeFile('project', ctx.body.image);
    if (!f) return NO;
    if (!a.project_image) a.project_image = f.id; else a.images = [...(a.images || []), f.id];
    return { status: true, img_path: fileUrl(ctx, f.id), file_id: f.id };
  },
  'projects/delete_image': ({ body }) => {
    const a = byId(db.service_activities, body.project_id), id = toInt(body.file_id);
    if (!a || (a.project_image !== id && !(a.images || []).includes(id))) return NO;
    const wasCover = a.project_image === id;
    removeFile(id);
    return { status: true, is_project_image: wasCover };
  },
  'projects/set_project_image': ({ body }) => {
    const a = byId(db.service_activities, body.project_id), id = toInt(body.file_id);
    if (!a || !(a.images || []).includes(id)) return NO;
    a.images = [...a.images.filter(x => x !== id), ...(a.project_image ? [a.project_image] : [])];
    a.project_image = id;
    return { status: true };
  },
  'projects/update_project': ({ body }) => {
    const a = byId(db.service_activities, body.id), u = oldUser(body.user_id);
    const f = a && u && a.club_secretary_approval === 0 && oldProjectFields(body, a);
    if (!f) return NO;
    Object.assign(a, f, { updated: stamp(), updated_uid: u.id });
    return { status: true };
  },
  'projects/get_project_data_for_view': ({ body }) => {
    const a = byId(db.service_activities, body.id);
    if (!a) return NO;
    return { status: true, data: { title: a.title, description: text(a.description),
      project_type: text(title(db.service_categories, a.project_type)), chairman: text(userName(a.chairman_id)),
      club: text(place(a.club_id).club.name), project_date: text(a.project_date), venue: text(a.venue),
      project_hours: text(a.project_hours), beneficiaries: a.unlimited_beneficiaries ? 'Unlimited' : text(a.beneficiaries),
      funds_donated: text(a.funds_donated), qty: text(a.qty),
      participants: (a.participants || []).filter(oldUser).map(id => ({ id, username: userName(id) })) } };
  },
  // administration activities = the same admin activities as the new API
  'administration_activities/create': ({ body }) => {
    const u = oldUser(body.user_id), f = u && oldAdminFields(body);
    if (!f) return NO;
    const now = stamp();
    const a = { ...f, id: nextId(db.admin_activities), club_id: u.club_id, created_uid: u.id, updated_uid: u.id,
      created: now, updated: now, reject_msg: null, points: null, points_allowed: null, cpe_comments: null,
      ...Object.fromEntries(IMG_KEYS.map(k => [k, null])), ...Object.fromEntries(APPROVALS.map(k => [k, 0])) };
    db.admin_activities.push(a);
    return { status: true, id: a.id };
  },
  'administration_activities/read': ({ body }) => {
    const clubId = toInt(body.club_id) || (oldUser(body.user_id) || {}).club_id;
    return pageIndexOf(db.admin_activities.filter(a => a.club_id === clubId).sort(newestFirst), body)
      .map(a => ({ id: a.id, title: a.title, date: a.date, status: statusOf(a), description: text(a.description),
        club_secretary_approval: a.club_secretary_approval, category: text(title(db.admin_categories, a.type)) }));
  },
  'administration_activities/view': (ctx) => {
    const a = byId(db.admin_activities, ctx.body.id);
    if (!a) return NO;
    const d = { id: a.id, title: a.title, description: text(a.description), date: a.date, type: String(a.type),
      category: text(title(db.admin_categories, a.type)) };
    for (const k of IMG_KEYS) d[k] = fileUrl(ctx, a[k]) || '0';   // "0" = empty slot
    return { status: true, data: d };
  },
  'administration_activities/update': ({ body }) => {
    const a = byId(db.admin_activities, body.id), u = oldUser(body.user_id);
    const f = a && u && a.club_secretary_approval === 0 && oldAdminFields(body, a);
    if (!f) return NO;
    Object.assign(a, f, { updated: stamp(), updated_uid: u.id });
    a.points = adminPoints(a);
    return { status: true };
  },
  'administration_activities/update_project_image': (ctx) => {
    const a = byId(db.admin_activities, ctx.body.id), field = ctx.body.field;
    const f = a && IMG_KEYS.includes(field) && storeFile('administration', ctx.body.image);
    if (!f) return NO;
    if (a[field]) removeFile(a[field]);
    a[field] = f.id;
    return { status: true, img_path: fileUrl(ctx, f.id), file_id: f.id };
  },
  'administration_activities/delete_image': ({ body }) => {
    const a = byId(db.admin_activities, body.id), field = body.field;
    if (!a || !IMG_KEYS.includes(field)) return NO;
    if (a[field]) removeFile(a[field]);
    a[field] = null;
    return { status: true };
  },
};

// ------------------------------------------------------------------------------------ router
const OPEN = 'open', OLD_API = 'old';
const LEVEL_NAMES = ['club', 'zone', 'region', 'cpe'];
const activityRoutes = (kind, base) => [
  ...LEVEL_NAMES.map(l => ['POST', `${base}/list-${l}`, listLevel(kind, l)]),
  ['GET', `${base}/get/:id`, ctx => KINDS[kind].info(ctx, find(kind, ctx.params.id))],
  ...LEVEL_NAMES.map(l => ['PATCH', `${base}/approve-${l}-level/:id`, decide(kind, l, true)]),
  ...LEVEL_NAMES.slice(1).map(l => ['PATCH', `${base}/reject-${l}-level/:id`, decide(kind, l, false)]),
  ['POST', `${base}/store`, store(kind)],
  ['PATCH', `${base}/update/:id`, update(kind)],
  ['DELETE', `${base}/delete/:id`, remove(kind)],
];
const routes = [
  ['GET', '/', () => ({ name: 'club-portal stub backend', ok: true }), OPEN],
  // new API (Authorization: bearer <token> unless OPEN)
  ['POST', '/api/auth/login', login, OPEN],
  ['POST', '/api/auth/refresh', refresh],
  ['POST', '/api/auth/me', ctx => meBody(ctx, ctx.user)],
  ['POST', '/api/v2/user/store-fcm-token', storeFcmToken],
  ['POST', '/api/v2/service-activity/list', feed],
  ...activityRoutes('service', '/api/v2/service-activity'),
  ['GET', '/api/v2/service-activity/edit/:id', ctx => serviceInfo(ctx, editable('service', ctx))],
  ...activityRoutes('admin', '/api/v2/admin-activity'),
  ['POST', '/api/v2/posts/list', ctx => {
    const page = pageOf([...db.posts].sort(newestFirst), ctx.body, 16);
    return { ...page, data: page.data.map(p => postItem(ctx, p)) };
  }],
  ['POST', '/api/v2/user/list', memberList],
  ['GET', '/api/v2/user/me', ctx => member(ctx, ctx.user)],
  ['GET', '/api/v2/user/get/:id', ctx => member(ctx, byId(db.users, ctx.params.id) || fail(404, 'No such member.'))],
  ['POST', '/api/v2/user/update-profile', updateProfile],
  ['POST', '/api/v2/user/update-profile-picture', updateProfilePicture],
  // files API (key in body, no Authorization) and the uploaded files themselves
  ['POST', '/api/app_v2/files/upload_project_image', upload('project'), OPEN],
  ['POST', '/api/app_v2/files/upload_administration_image', upload('administration'), OPEN],
  ['POST', '/api/app_v2/files/upload_profile_image', upload('profile'), OPEN],
  ['POST', '/api/app_v2/files/delete_files', deleteFiles, OPEN],
  ['GET', '/uploads/:file', serveUpload, OPEN],
  // old API
  ...Object.entries(OLD).map(([p, h]) => ['POST', `/api/${p}`, h, OLD_API]),
].map(([method, pattern, handler, access = 'auth']) => {
  const keys = [];
  const re = new RegExp('^' + pattern.replace(/:(\w+)/g, (_, k) => { keys.push(k); return '([^/]+)'; }) + '$');
  return { method, pattern, handler, access, keys, re };
});

function readBody(req, limit = 40 * 1024 * 1024) {
  return new Promise((resolve, reject) => {
    const chunks = [];
    let size = 0;
    req.on('data', c => { size += c.length; if (size <= limit) chunks.push(c); });
    req.on('end', () => (size > limit ? reject(new HttpError(413, 'Request body too large.'))
      : resolve(Buffer.concat(chunks).toString('utf8'))));
    req.on('error', reject);
  });
}
function send(res, status, body) {
  const data = Buffer.from(JSON.stringify(body));
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': data.length,
    'Cache-Control': 'no-store' });
  res.end(data);
}
const errorBody = e => ({ error: e.message, message: e.message, ...(e.errors ? { errors: e.errors } : {}) });

async function dispatch(req, res) {
  const url = new URL(req.url, 'http://stub');
  const p = url.pathname.length > 1 ? url.pathname.replace(/\/+$/, '') : url.pathname;
  const candidates = routes.filter(r => r.re.test(p));
  if (!candidates.length) return send(res, 404, { error: 'Not found.', message: 'Not found.' });
  const route = candidates.find(r => r.method === req.method);
  if (!route) return send(res, 405, { error: 'Method not allowed.', message: `Use ${candidates.map(r => r.method).join(', ')}.` });
  const ctx = { req, res, base: `http://${req.headers.host || `127.0.0.1:${server.address().port}`}`, body: {} };
  try {
    ctx.params = Object.fromEntries(route.keys.map((k, i) => [k, decodeURIComponent(p.match(route.re)[i + 1])]));
    const raw = await readBody(req);
    if (raw.trim()) {
      try { ctx.body = JSON.parse(raw); } catch { fail(400, 'The body is not valid JSON.'); }
      if (!ctx.body || typeof ctx.body !== 'object' || Array.isArray(ctx.body)) fail(400, 'The body must be a JSON object.');
    }
    if (route.access === 'auth') {
      const m = /^bearer\s+(\S+)$/i.exec(req.headers.authorization || '');
      const t = m && tokens.get(m[1]);
      const user = t && byId(db.users, t.user);
      if (!user) fail(401, 'Unauthenticated.');
      if (t.expires <= Date.now() && route.handler !== refresh) fail(401, 'Token has expired.'); // refresh takes it
      Object.assign(ctx, { user, token: m[1] });
    }
    const out = await route.handler(ctx);
    if (res.headersSent) return;
    if (out instanceof Reply) send(res, out.status, out.body); else send(res, 200, out);
  } catch (e) {
    if (!(e instanceof HttpError)) { process.stderr.write(`${req.method} ${req.url}: ${e.stack}\n`); e = new HttpError(500, 'Internal server error.'); }
    if (res.headersSent) return;
    // The old app retries 401/403 forever and reads failures from `status`: answer 200 {status:false}.
    if (route.access === OLD_API && e.status !== 400 && e.status !== 413 && e.status !== 500)
      send(res, 200, { status: false, error: e.message });
    else send(res, e.status, errorBody(e));
  }
}

const server = http.createServer((req, res) => {
  if (LOG) res.on('finish', () => process.stderr.write(`${req.method} ${req.url} -> ${res.statusCode}\n`));
  dispatch(req, res).catch(e => { process.stderr.write(`${e.stack}\n`); if (!res.headersSent) send(res, 500, { error: 'Internal server error.' }); });
});
server.listen(PORT, '127.0.0.1', () => process.stdout.write(`listening on http://127.0.0.1:${server.address().port}/\n`));
for (const sig of ['SIGINT', 'SIGTERM']) process.on(sig, () => process.exit(0));
