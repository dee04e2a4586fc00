/*
 * Holds the loaded map in static fields and answers the world's questions about it. collidesAt
 * tests points against the opaque pixels of placed objects. applyHit hands a hit box to the
 * objects and players it touches. triggerSkill spawns splashes or particles below the surface
 * line. loadMap must run before any of these: it parses the map file, fills the object list, and
 * picks a tile layer and type by map id. updateObjects and the draw methods run each frame and
 * skip the tile layer when there is none.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * Static map state: size, placed objects, tile layer and map type. loadMap fills it from a map
 * file.
 */
public final class GameMap {
    public static int mapWidth;
    public static int mapHeight;
    /**
     * Shared list of MapObject entries. loadMapData empties and refills it and addObject appends
     * to it; the update, draw, collision and hit loops walk it in order.
     */
    private static Vector objects;
    /**
     * Null when the map id has no tile layer; every use below checks for null first.
     */
    private static TileMap tileMap;
    public static boolean mapReady;
    /**
     * 0 makes triggerSkill spawn Effect splashes below TileMap.surfaceY, and 1 makes it spawn
     * particles below TileMap.particleY. drawTileForeground also passes it on to the tile layer.
     */
    private static byte mapType;
    /**
     * Scratch reference that the collision and hit loops reuse for the object under test.
     */
    private MapObject currentObject;
    /**
     * Display names indexed by map id, read by GameController.paint; id 13 has a name but takes
     * the default branch in loadMap.
     */
    public static String[] mapNames;
    public static String[] mapNamesUpper;

    /**
     * mapReady is cleared first and set again only for ids 0 to 8. Ids 9 to 12 build a tile layer
     * but leave mapReady false and mapType as it was. Any other id leaves tileMap null.
     */
    public final void loadMap(int mapId) {
        // Cleared before loading, so a load that throws leaves mapReady false.
        mapReady = false;
        tileMap = null;
        // Files are named by id under /map/; for example, id 3 reads /map/map3.map.
        this.loadMapData("/map/", "map" + mapId + ".map");
        // Uses mapHeight, so this must run after loadMapData; some cases then add a per-map
        // offset. Example: mapHeight 400 with images 100 and 60 tall gives 400 - 160 + 37 = 277.
        TileMap.surfaceY = mapHeight - (TileMap.topImage.getHeight() + TileMap.bottomImage.getHeight()) + 37;
        // Tile style passed to TileMap: 1 for ids 0, 1 and 6; 0 for 2, 3, 4, 7 and 8; 3 for 5, 11
        // and 12; and 2 for 9 and 10.
        switch (mapId) {
            case 0:
            case 1:
                tileMap = new TileMap((byte) 1);
                mapReady = true;
                mapType = 1;
                break;
            case 2:
                tileMap = new TileMap((byte) 0);
                mapReady = true;
                mapType = 0;
                // The per-map offsets lower the surface line by that many pixels. They are added
                // to the value just computed fresh, so they never build up across loads.
                TileMap.surfaceY += 40;
                break;
            case 3:
                tileMap = new TileMap((byte) 0);
                mapReady = true;
                mapType = 0;
                TileMap.surfaceY += 35;
                break;
            case 4:
                tileMap = new TileMap((byte) 0);
                mapReady = true;
                mapType = 0;
                break;
            case 5:
                tileMap = new TileMap((byte) 3);
                mapReady = true;
                mapType = 0;
                TileMap.surfaceY += 25;
                break;
            case 6:
                tileMap = new TileMap((byte) 1);
                mapReady = true;
                mapType = 1;
                break;
            case 7:
                tileMap = new TileMap((byte) 0);
                mapReady = true;
                mapType = 0;
                break;
            case 8:
                tileMap = new TileMap((byte) 0);
                mapReady = true;
                mapType = 0;
                TileMap.surfaceY += 22;
                break;
            case 10:
            case 9:
                tileMap = new TileMap((byte) 2);
                break;
            case 11:
            case 12:
                tileMap = new TileMap((byte) 3);
                break;
            default:
                break;
        }
    }

    /**
     * File layout: width short at 0, height short at 2, object count byte at 4. Then come 5-byte
     * entries (id byte, x short, y short), then a count byte and that many 4-byte coordinate
     * pairs.
     */
    private void loadMapData(String prefix, String fileName) {
        // Every field below is read from fixed offsets in this one array, so a file shorter than
        // its counts claim throws on the first read past the end.
        byte[] data = GameUtil.readResource(prefix + fileName);
        // Must be set before the loop, because images are loaded through GameUtil.imagePack; it is
        // cleared again once the objects are built.
        GameUtil.imagePack = new ImagePack("map/Thumbs.db");
        Hashtable hashtable = new Hashtable();
        // pos tracks the read offset. The two header shorts are read at literal offsets 0 and 2
        // while pos advances to match, and it reaches 5 at the first entry.
        int pos = 0;
        mapWidth = GameUtil.readShort(0, data);
        pos += 2;
        mapHeight = GameUtil.readShort(2, data);
        pos += 2;
        // The count is a signed byte, so a stored value of 128 or more reads as negative and the
        // array allocation throws.
        byte count = data[4];
        // Discards the previous map's objects, including any appended through addObject.
        if (objects.size() > 0) {
            objects.removeAllElements();
        }
        // Holds each entry's signed id byte, so a stored id of 128 or more is negative here and in
        // the image file name built from it.
        int[] ids = new int[count];
        pos++;
        for (int j = 0; j < count; j++) {
            ids[j] = data[pos];
            MapObject obj;
            // Images are cached by id for this call only, so objects sharing an id share one
            // Image. Both branches add the object the same way.
            if (!hashtable.containsKey(String.valueOf(ids[j]))) {
                hashtable.put(String.valueOf(ids[j]),
                        GameUtil.imagePack.loadImage(ids[j] + ".png"));
                // x and y are the two shorts after the id byte. Example: with pos 5, the id is at
                // 5, x at 6 and y at 8, and the next entry starts at 10.
                obj = new MapObject(
                        GameUtil.readShort(pos + 1, data),
                        GameUtil.readShort(pos + 3, data),
                        (Image) hashtable.get(String.valueOf(ids[j])));
                objects.addElement(obj);
            } else {
                obj = new MapObject(
                        GameUtil.readShort(pos + 1, data),
                        GameUtil.readShort(pos + 3, data),
                        (Image) hashtable.get(String.valueOf(ids[j])));
                objects.addElement(obj);
            }
            pos += 5;
        }
        GameUtil.imagePack = null;
        // the remaining coordinate pairs are read but not used
        byte count2;
        // The pair count is the byte right after the last object entry. Example: 2 objects put it
        // at 5 + 2 * 5 = 15, with the pairs starting at 16.
        short[] xs = new short[count2 = data[pos]];
        short[] ys = new short[count2];
        pos++;
        for (int j = 0; j < count2; j++) {
            xs[j] = (short) GameUtil.readShort(pos, data);
            ys[j] = (short) GameUtil.readShort(pos + 2, data);
            pos += 4;
        }
    }

    /**
     * Appended objects stay until the next map load clears the list.
     */
    public static void addObject(MapObject obj) {
        // Nothing stops duplicates; the same object added twice updates, draws and takes hits
        // twice.
        objects.addElement(obj);
    }

    /**
     * A point hits only if it lies inside an object's bounds and that object's pixel at the local
     * offset is opaque. Example: object at (100,50) and point (112,60) samples pixel (12,10). The
     * first hit ends the scan.
     */
    public final boolean collidesAt(int x, int y) {
        for (int k = 0; k < objects.size(); k++) {
            this.currentObject = (MapObject) objects.elementAt(k);
            if (GameUtil.pointInRect(
                    x, y,
                    this.currentObject.x, this.currentObject.y,
                    this.currentObject.width, this.currentObject.height) &&
                    GameUtil.isOpaqueColor(this.currentObject.getPixel(x - this.currentObject.x, y - this.currentObject.y))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if an effect was spawned for skill 0, 1 or 2 (1, 2 or 3 effects). Above the
     * surface line, or for any other skill, nothing spawns and it returns false. In game mode 2
     * with more than 3 active effects, or mode 1 with more than 6, it returns true without
     * spawning.
     */
    public static boolean triggerSkill(int x, int y, byte skill) {
        // The caps are checked before the surface test, so even a point above the line returns
        // true once the list is over the limit.
        if (GameWorld.gameMode == 2) {
            if (GameWorld.activeEffects.size() > 3) {
                return true;
            }
        }
        if (GameWorld.gameMode == 1 && GameWorld.activeEffects.size() > 6) {
            return true;
        }
        if (mapType == 0) {
            // Example: with surfaceY 277, skill 1 at y 300 spawns splashes at y 295 and 306.
            if (y >= TileMap.surfaceY)
                switch (skill) {
                    case 0:
                        new Effect(x, y, (byte) 2);
                        return true;
                    case 1:
                        new Effect(x, y - 5, (byte) 2);
                        new Effect(x, y + 6, (byte) 2);
                        return true;
                    case 2:
                        new Effect(x, y - 10, (byte) 2);
                        new Effect(x + 12, y, (byte) 2);
                        new Effect(x - 12, y, (byte) 2);
                        return true;
                    default:
                        break;
                }
        } else if (mapType == 1 && y >= TileMap.particleY) {
            switch (skill) {
                case 0:
                    GameWorld.particles.spawn(x, y, GameUtil.randomRange(-4, 4), GameUtil
                            .randomRange(-11, -9), (byte) 6);
                    return true;
                case 1:
                    GameWorld.particles.spawn(x, y, GameUtil.randomRange(-4, 4), GameUtil
                            .randomRange(-14, -12), (byte) 6);
                    GameWorld.particles.spawn(x, y, GameUtil.randomRange(-6, 6), GameUtil
                            .randomRange(-11, -9), (byte) 6);
                    return true;
                case 2:
                    GameWorld.particles.spawn(x, y, GameUtil.randomRange(-4, 4), GameUtil
                            .randomRange(-13, -11), (byte) 6);
                    GameWorld.particles.spawn(x, y, GameUtil.randomRange(-6, 6), GameUtil
                            .randomRange(-11, -9), (byte) 6);
                    GameWorld.particles.spawn(x, y, GameUtil.randomRange(-2, 2), GameUtil
                            .randomRange(-17, -15), (byte) 6);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * The hit box is hitWidth by hitHeight, centred on (x, y). Example: 40 by 20 at (200,100)
     * covers x 180 to 220 and y 90 to 110.
     */
    public final void applyHit(int x, int y, byte hitType) {
        // The box size comes from the hit type through MapObject. Any object whose bounds overlap
        // the box is told of the hit, and it receives the hit centre rather than the box.
        int width = MapObject.hitWidth(hitType);
        int height = MapObject.hitHeight(hitType);
        for (int k = 0; k < objects.size(); k++) {
            this.currentObject = (MapObject) objects.elementAt(k);
            if (GameUtil.rectsOverlap(
                    x - width / 2, y - height / 2, width, height,
                    this.currentObject.x, this.currentObject.y,
                    this.currentObject.width, this.currentObject.height)) {
                ((MapObject) objects.elementAt(k)).applyHit(x, y, hitType);
            }
        }
        // Every player whose position lies in the box is stopped and marked hurt.
        for (int k = 0; k < GameWorld.playerTable.players.length; k++) {
            // A player counts only if its single position point lies inside the box, not when only
            // its body overlaps.
            if (GameWorld.playerTable.players[k] != null &&
                    GameUtil.pointInRect(
                            GameWorld.playerTable.players[k].x, GameWorld.playerTable.players[k].y,
                            x - width / 2, y - height / 2, width, height)) {
                // Players in state 5 keep their facing. Others turn toward the hit: 2 if it lies
                // to their right, else 0.
                if (GameWorld.playerTable.players[k].state != 5)
                    GameWorld.playerTable.players[k]
                            .setFacing(x > GameWorld.playerTable.players[k].x ? 2 : 0);
                GameWorld.playerTable.players[k].walking = false;
                GameWorld.playerTable.players[k].hurt = true;
                // Only the local player also loses canAct.
                if (k == GameWorld.myIndex)
                    GameWorld.playerTable.players[k].canAct = false;
            }
        }
    }

    public static void updateObjects() {
        // The tile layer updates before the objects each frame.
        if (tileMap != null)
            tileMap.update();
        // Null entries are skipped, so the list may hold gaps.
        for (int idx = 0; idx < objects.size(); idx++)
            if (objects.elementAt(idx) != null)
                ((MapObject) objects.elementAt(idx)).update();
    }

    public static void drawObjects(Graphics graphics) {
        // Objects draw in list order, so those later in the list paint over earlier ones where
        // they overlap.
        for (int idx = 0; idx < objects.size(); idx++)
            if (objects.elementAt(idx) != null)
                ((MapObject) objects.elementAt(idx)).draw(graphics);
    }

    public static void drawTileBackground(Graphics graphics) {
        if (tileMap != null)
            TileMap.drawBackground(graphics);
    }

    public static void drawTileForeground(Graphics graphics) {
        // Passes the current mapType, so maps 9 to 12 draw with whatever type the previous map
        // left behind.
        if (tileMap != null)
            tileMap.draw(mapType, graphics);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nw");
        // Mirrors the static initializer. After staticSuperCleaningRoutine, objects stays null
        // until this runs, and any use of it would throw.
        objects = new Vector();
        // Keep both name arrays parallel, with the same order and length.
        mapNames = new String[]{
                "Đồng Cỏ", "Đảo Uốn Lượn", "Vịnh Hạ Long", "Bến Cảng",
                "Đảo Vòng Cung", "Đền hoang", "Đồi Cát", "Đảo Giun",
                "Cầu Tre", "Vùng Băng Tuyết", "Chơi vơi", "Pháo thành",
                "Đền cổ", "Giải thi đấu"
        };
        mapNamesUpper = new String[]{
                "ĐỒNG CỎ", "ĐẢO UỐN LƯỢN", "VỊNH HẠ LONG", "BẾN CẢNG",
                "ĐẢO VÒNG CUNG", "ĐỀN HOANG", "ĐỒI CÁT", "ĐẢO GIUN",
                "CẦU TRE", "VÙNG BĂNG TUYẾT", "CHƠI VƠI", "PHÁO THÀNH",
                "ĐỀN CỔ", "GIẢI THI ĐẤU"
        };
    }

    public static void staticSuperCleaningRoutine() {
        // Sets every static back to its default, name arrays included, so GameController.paint
        // also needs them rebuilt before it runs again.
        mapWidth = 0;
        mapHeight = 0;
        objects = null;
        tileMap = null;
        mapReady = false;
        mapType = 0;
        mapNames = null;
        mapNamesUpper = null;
    }

    static {
        MultiME.classLoaded("nw");
        objects = new Vector();
        mapNames = new String[]{
                "Đồng Cỏ", "Đảo Uốn Lượn", "Vịnh Hạ Long", "Bến Cảng",
                "Đảo Vòng Cung", "Đền hoang", "Đồi Cát", "Đảo Giun",
                "Cầu Tre", "Vùng Băng Tuyết", "Chơi vơi", "Pháo thành",
                "Đền cổ", "Giải thi đấu"
        };
        mapNamesUpper = new String[]{
                "ĐỒNG CỎ", "ĐẢO UỐN LƯỢN", "VỊNH HẠ LONG", "BẾN CẢNG",
                "ĐẢO VÒNG CUNG", "ĐỀN HOANG", "ĐỒI CÁT", "ĐẢO GIUN",
                "CẦU TRE", "VÙNG BĂNG TUYẾT", "CHƠI VƠI", "PHÁO THÀNH",
                "ĐỀN CỔ", "GIẢI THI ĐẤU"
        };
    }
}
