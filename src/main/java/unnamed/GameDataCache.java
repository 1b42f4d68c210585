/*
 * Holds the game's shared client data in one singleton built when the class loads: inventory slots
 * split by kind, social and ranking lists, one catalogue list per item type, the server list and a
 * table of big images. Catalogue lists, type descriptors and images are cached in the device
 * record store under fixed keys, each as a short count or id followed by fixed-order fields, so
 * every load method must read fields in the order its matching set method writes them.
 * syncItemTypes and syncBigImages compare stored versions with incoming ones, ask GameController
 * for each outdated entry and count the requests in pendingCount. Every set method and
 * saveBigImage decrements that count as a download arrives, and at zero the controller is asked
 * for the inventory or for an image refresh. Both sync paths reset the same counter.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStoreException;

import main.SkyGardenMidlet;

/**
 * All state lives on the single instance except pendingCount and updating, which are static so the
 * static helpers notifyItemsChanged and notifyImagesChanged can read the counter.
 */
public final class GameDataCache
{

    /**
     * Created during class initialization, before the static block runs; the constructor touches
     * no static field, so the later resets of pendingCount and updating do not disturb it.
     */
    private static GameDataCache instance = new GameDataCache();
    // number of downloads still awaited before the controller is told to refresh
    private static int pendingCount = 0;
    /**
     * Filled by position in the list given to syncBigImages and by imageId in saveBigImage. It
     * stays null until syncBigImages first runs, and a slot stays null while its image is still
     * awaited.
     */
    private FrameImage bigImages[];
    /**
     * Inventory slots of kind 1, cast to Creature when searched; rebuilt by distributeEntries and
     * also read by getPotCount.
     */
    public Vector foodEntries;
    /**
     * Inventory slots of kind 0, cast to Crop when searched; rebuilt by distributeEntries and read
     * by getSeedCount.
     */
    public Vector seedEntries;
    /**
     * Inventory slots of kind 2, cast to Hopper when searched.
     */
    public Vector plotEntries;
    /**
     * Inventory slots of kind 3, cast to Decoration when searched.
     */
    public Vector decorEntries;
    /**
     * Inventory slots of kind 5, cast to FertilizerEntry when searched.
     */
    public Vector toolEntries;
    /**
     * Inventory slots of kind 4, cast to WormEntry when searched.
     */
    public Vector furnitureEntries;
    /**
     * In this class it is filled only through case 7 of changeEntryQuantity; distributeEntries
     * neither clears nor fills it. Its entries are ItemView.
     */
    public Vector petEntries;
    /**
     * This class does nothing with friendList through queueList beyond setting some of them to
     * null in the constructor; levelRanking and queueList start null as field defaults.
     */
    public Vector friendList;
    public Vector diaryEntries;
    public Vector levelRanking;
    public Vector searchResults;
    public Vector landlordRanking;
    public Vector tycoonRanking;
    public Vector queueList;
    /**
     * Static guard for clearAllLines. It is set true on the first call and reset to false only by
     * the static block and deleteCachedRecords, so clearAllLines does its work once between
     * resets.
     */
    public static boolean updating;
    /**
     * The catalogue lists below start null, meaning not yet loaded. Each is filled from the record
     * store by its load method or replaced by its set method, and the id lookups return null while
     * a list is null.
     */
    private Vector animalInfos;
    private Vector toyInfos;
    private Vector potInfos;
    private Vector flowerInfos;
    private Vector fertilizerInfos;
    private Vector wormInfos;
    /**
     * No getter or id lookup exists for this list here; it is reached only through clearAllLines,
     * loadSpecialItems and setSpecialItems.
     */
    private Vector specialItems;
    private Vector avatarInfos;
    /**
     * Created once in the constructor and appended to by loadServerList; saveServerList writes it
     * out in order.
     */
    public Vector serverList;
    public String lastMessage;

    /**
     * The inventory category lists and serverList are created empty so they are never null. The
     * catalogue lists start null so that their load methods will read them from the record store
     * on first use.
     */
    public GameDataCache()
    {
        foodEntries = new Vector();
        seedEntries = new Vector();
        plotEntries = new Vector();
        decorEntries = new Vector();
        toolEntries = new Vector();
        furnitureEntries = new Vector();
        petEntries = new Vector();
        friendList = null;
        diaryEntries = null;
        searchResults = null;
        landlordRanking = null;
        tycoonRanking = null;
        animalInfos = null;
        toyInfos = null;
        potInfos = null;
        flowerInfos = null;
        fertilizerInfos = null;
        wormInfos = null;
        specialItems = null;
        avatarInfos = null;
        serverList = new Vector();
        lastMessage = null;
    }

    public static GameDataCache getInstance()
    {
        return instance;
    }

    /**
     * Reads a short count and then, for each server, name and caption as UTF strings and an int
     * id, the same layout saveServerList writes. Returns false when the record is missing or a
     * read fails; servers read before a failure stay in serverList. Entries are appended to
     * whatever serverList already holds.
     */
    public final boolean loadServerList()
    {
        byte data[];
        if((data = RandomUtil.loadRecord("sg_serverList125")) == null)
            return false;
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        try
        {
            // readShort sign-extends, so the layout holds at most 32767 servers. A list of 40000
            // would be written as the low 16 bits and read back as -25536, so the loop would add
            // nothing.
            short count = datainputstream.readShort();
            for(int i = 0; i < count; i++)
            {
                CaptionItem server = new CaptionItem();
                server.name = datainputstream.readUTF();
                server.caption = datainputstream.readUTF();
                server.id = datainputstream.readInt();
                serverList.addElement(server);
            }

        }
        catch(Exception ex)
        {
            return false;
        }
        return true;
    }

    /**
     * Serializes serverList in the layout loadServerList reads and stores it under the same key. A
     * null name or caption makes writeUTF throw NullPointerException, which is caught and printed,
     * and then nothing is saved.
     */
    public final void saveServerList()
    {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try
        {
            int i = serverList.size();
            dataoutputstream.writeShort(i);
            for(int j = 0; j < i; j++)
            {
                CaptionItem server = (CaptionItem)serverList.elementAt(j);
                dataoutputstream.writeUTF(server.name);
                dataoutputstream.writeUTF(server.caption);
                dataoutputstream.writeInt(server.id);
            }

            // toByteArray returns the bytes already written, so saving the record before the
            // stream is closed loses nothing.
            byte data[] = bytearrayoutputstream.toByteArray();
            RandomUtil.saveRecord("sg_serverList125", data);
            dataoutputstream.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * A null vector is left alone; otherwise it is emptied in place, so every other holder of the
     * same Vector also sees it empty.
     */
    public static void clearVector(Vector cachemanager)
    {
        if(cachemanager != null)
            cachemanager.removeAllElements();
    }

    /**
     * Calls clearLines on every element of each catalogue list that is loaded and skips lists that
     * are still null. The updating guard makes any later call a no-op until deleteCachedRecords
     * resets the flag.
     */
    public final void clearAllLines()
    {
        if(updating)
            return;
        // The flag is set before the loops, so a call made while it is still true returns at once
        // instead of repeating the work.
        updating = true;
        if(animalInfos != null)
        {
            // The size is read once before the loop, so the loop assumes no element is added or
            // removed while it runs. The same pattern repeats for each list below.
            int j = animalInfos.size();
            for(int i = 0; i < j; i++)
            {
                Animal animal;
                (animal = (Animal)animalInfos.elementAt(i)).clearLines();
            }
        }
        if(toyInfos != null)
        {
            int k = toyInfos.size();
            for(int j = 0; j < k; j++)
            {
                ToyInfo toy;
                (toy = (ToyInfo)toyInfos.elementAt(j)).clearLines();
            }
        }
        if(potInfos != null)
        {
            int l = potInfos.size();
            for(int k = 0; k < l; k++)
            {
                PotInfo pot;
                (pot = (PotInfo)potInfos.elementAt(k)).clearLines();
            }
        }
        if(flowerInfos != null)
        {
            int i1 = flowerInfos.size();
            for(int l = 0; l < i1; l++)
            {
                CropInfo flower;
                (flower = (CropInfo)flowerInfos.elementAt(l)).clearLines();
            }
        }
        if(fertilizerInfos != null)
        {
            int j1 = fertilizerInfos.size();
            for(int i1 = 0; i1 < j1; i1++)
            {
                FertilizerInfo fertilizer;
                (fertilizer = (FertilizerInfo)fertilizerInfos.elementAt(i1)).clearLines();
            }
        }
        if(wormInfos != null)
        {
            int k1 = wormInfos.size();
            for(int j1 = 0; j1 < k1; j1++)
            {
                WormInfo worm;
                (worm = (WormInfo)wormInfos.elementAt(j1)).clearLines();
            }
        }
        if(specialItems != null)
        {
            int l1 = specialItems.size();
            for(int k1 = 0; k1 < l1; k1++)
            {
                Tooltip special;
                (special = (Tooltip)specialItems.elementAt(k1)).clearLines();
            }
        }
        if(avatarInfos != null)
        {
            int i2 = avatarInfos.size();
            for(int l1 = 0; l1 < i2; l1++)
            {
                ItemInfo2 avatar;
                (avatar = (ItemInfo2)avatarInfos.elementAt(l1)).clearLines();
            }
        }
    }

    /**
     * Searches seedEntries in order for the slot whose id equals i and returns its quantity, or 0
     * when none matches. Example: with slots of ids 3 and 7 holding 2 and 5, getSeedCount(7) gives
     * 5 and getSeedCount(4) gives 0.
     */
    public final int getSeedCount(int i)
    {
        if(seedEntries != null)
        {
            for(int j1 = 0; j1 < seedEntries.size(); j1++)
            {
                Slot slot;
                // The element is cast to Crop and read through its Slot type; if ids repeat, the
                // first match wins.
                if((slot = (Crop)seedEntries.elementAt(j1)).id == i)
                    return slot.quantity;
            }
            return 0;
        } else
        {
            return 0;
        }
    }

    /**
     * Rebuilds the six inventory category lists from one mixed list of slots, sorted by each
     * slot's kind. petEntries is left untouched, and kinds outside 0 to 5 are dropped. Example:
     * slots of kinds 0, 5 and 9 leave one entry in seedEntries, one in toolEntries and nothing
     * else. The input vector is emptied at the end, so the caller cannot reuse its contents.
     */
    public final void distributeEntries(Vector cachemanager)
    {
        // All six lists are cleared first, so a category absent from the input ends up empty
        // rather than keeping old slots.
        plotEntries.removeAllElements();
        foodEntries.removeAllElements();
        seedEntries.removeAllElements();
        decorEntries.removeAllElements();
        furnitureEntries.removeAllElements();
        toolEntries.removeAllElements();
        int j = cachemanager.size();
        for(int i = 0; i < j; i++)
        {
            Slot slot;
            switch((slot = (Slot)cachemanager.elementAt(i)).kind)
            {
            case 0:
                seedEntries.addElement(slot);
                break;

            case 1:
                foodEntries.addElement(slot);
                break;

            case 2:
                plotEntries.addElement(slot);
                break;

            case 3:
                decorEntries.addElement(slot);
                break;

            case 4:
                furnitureEntries.addElement(slot);
                break;

            case 5:
                toolEntries.addElement(slot);
                break;
            }
        }

        cachemanager.removeAllElements();
    }

    // adds amount to the entry with the given id, removing it when it drops to zero or creating it when missing
    public final void changeEntryQuantity(int i, int j, int k)
    {
        // i picks the list (0 seedEntries, 1 foodEntries, 2 plotEntries, 3 decorEntries, 4
        // furnitureEntries, 5 toolEntries, 7 petEntries; 6 and any other value change nothing), j
        // is the item id and k the amount. flag records that an existing entry was found and kept,
        // so the step after each search does not add a second entry.
        boolean flag = false;
        switch(i)
        {
        case 0:
            int l1 = 0;
            for(l1 = 0; l1 < seedEntries.size(); l1++)
            {
                Slot slot;
                if((slot = (Crop)seedEntries.elementAt(l1)).id == j)
                {
                    // Example: an entry holding 3 with k = -3 drops to 0 and is removed at once.
                    // With k = -1 it keeps 2, and flag stops the add below.
                    slot.quantity += k;
                    if(slot.quantity <= 0)
                    {
                        seedEntries.removeElement(slot);
                        return;
                    } else
                    {
                        flag = true;
                        break;
                    }
                }
            }

            if(!flag)
            {
                // The id is also set explicitly to j after construction, and totalTime is copied
                // from the grow minutes of the new crop's cropInfo.
                Crop crop;
                (crop = new Crop(j)).id = j;
                crop.quantity = k;
                crop.totalTime = crop.cropInfo.growMinutes;
                seedEntries.addElement(crop);
            }
            break;

        case 1:
            int i2 = 0;
            for(i2 = 0; i2 < foodEntries.size(); i2++)
            {
                Slot slot;
                if((slot = (Creature)foodEntries.elementAt(i2)).id == j)
                {
                    slot.quantity += k;
                    if(slot.quantity <= 0)
                    {
                        foodEntries.removeElement(slot);
                        return;
                    } else
                    {
                        flag = true;
                        break;
                    }
                }
            }

            if(!flag)
            {
                Creature creature;
                (creature = new Creature(j)).quantity = k;
                foodEntries.addElement(creature);
            }
            break;

        case 2:
            int j2 = 0;
            // Plot entries use a do-while with an explicit break. A found entry always returns,
            // whether or not it is removed, so reaching the lines after the loop means the id was
            // absent.
            do
            {
                if(j2 >= plotEntries.size())
                    break;
                Slot slot;
                if((slot = (Hopper)plotEntries.elementAt(j2)).id == j)
                {
                    slot.quantity += k;
                    if(slot.quantity <= 0)
                    {
                        plotEntries.removeElement(slot);
                        return;
                    }
                    return;
                }
                j2++;
            } while(true);
            Hopper hopper;
            (hopper = new Hopper(j)).quantity = 1;
            hopper.height = hopper.sprite.hungerDays;
            plotEntries.addElement(hopper);
            break;

        case 3:
            int k2 = 0;
            for(k2 = 0; k2 < decorEntries.size(); k2++)
            {
                Slot slot;
                if((slot = (Decoration)decorEntries.elementAt(k2)).id == j)
                {
                    slot.quantity += k;
                    if(slot.quantity <= 0)
                    {
                        decorEntries.removeElement(slot);
                        return;
                    } else
                    {
                        flag = true;
                        break;
                    }
                }
            }

            if(!flag)
            {
                Decoration decor;
                (decor = new Decoration(j)).quantity = k;
                decorEntries.addElement(decor);
            }
            break;

        case 4:
            int l2 = 0;
            for(l2 = 0; l2 < furnitureEntries.size(); l2++)
            {
                Slot slot;
                if((slot = (WormEntry)furnitureEntries.elementAt(l2)).id == j)
                {
                    slot.quantity += k;
                    if(slot.quantity <= 0)
                    {
                        furnitureEntries.removeElement(slot);
                        return;
                    } else
                    {
                        flag = true;
                        break;
                    }
                }
            }

            if(!flag)
            {
                WormEntry worm;
                (worm = new WormEntry(j)).quantity = k;
                furnitureEntries.addElement(worm);
            }
            break;

        case 5:
            int i3 = 0;
            for(i3 = 0; i3 < toolEntries.size(); i3++)
            {
                Slot slot;
                if((slot = (FertilizerEntry)toolEntries.elementAt(i3)).id == j)
                {
                    slot.quantity += k;
                    if(slot.quantity <= 0)
                    {
                        toolEntries.removeElement(slot);
                        return;
                    } else
                    {
                        flag = true;
                        break;
                    }
                }
            }

            if(!flag)
            {
                FertilizerEntry tool;
                (tool = new FertilizerEntry(j)).quantity = k;
                toolEntries.addElement(tool);
            }
            break;

        // Category 6 has no list in this class, so the call has no effect.
        case 6:
            break;

        case 7:
            int j3 = 0;
            for(j3 = 0; j3 < petEntries.size(); j3++)
            {
                Slot slot;
                if((slot = (ItemView)petEntries.elementAt(j3)).id == j)
                {
                    slot.quantity += k;
                    if(slot.quantity <= 0)
                    {
                        petEntries.removeElement(slot);
                        return;
                    } else
                    {
                        flag = true;
                        break;
                    }
                }
            }

            if(!flag)
            {
                ItemView pet;
                (pet = new ItemView(j)).quantity = 1;
                petEntries.addElement(pet);
            }
            break;
        }
    }

    /**
     * This getter and the ones after it return the live list, not a copy, and return null until
     * the list is loaded or set.
     */
    public final Vector getAnimalInfos()
    {
        return animalInfos;
    }

    public final Vector getToyInfos()
    {
        return toyInfos;
    }

    public final Vector getPotInfos()
    {
        return potInfos;
    }

    public final Vector getFlowerInfos()
    {
        return flowerInfos;
    }

    public final Vector getFertilizerInfos()
    {
        return fertilizerInfos;
    }

    public final Vector getWormInfos()
    {
        return wormInfos;
    }

    public final Vector getAvatarInfos()
    {
        return avatarInfos;
    }

    /**
     * Returns the first toy in toyInfos with the given id, or null when none matches or the list
     * is not loaded. The get...Info lookups below work the same way on their own lists.
     */
    public final ToyInfo getToyInfo(int i)
    {
        if(toyInfos != null)
        {
            int j = toyInfos.size();
            for(int j1 = 0; j1 < j; j1++)
            {
                ToyInfo toy;
                if((toy = (ToyInfo)toyInfos.elementAt(j1)).id == i)
                    return toy;
            }

            return null;
        } else
        {
            return null;
        }
    }

    public final Animal getAnimalInfo(int i)
    {
        if(animalInfos != null)
        {
            int j = animalInfos.size();
            for(int j1 = 0; j1 < j; j1++)
            {
                Animal animal;
                if((animal = (Animal)animalInfos.elementAt(j1)).id == i)
                    return animal;
            }

            return null;
        } else
        {
            return null;
        }
    }

    public final WormInfo getWormInfo(int i)
    {
        if(wormInfos != null)
        {
            int j = wormInfos.size();
            for(int j1 = 0; j1 < j; j1++)
            {
                WormInfo worm;
                if((worm = (WormInfo)wormInfos.elementAt(j1)).id == i)
                    return worm;
            }

            return null;
        } else
        {
            return null;
        }
    }

    public final ItemInfo2 getAvatarInfo(int i)
    {
        if(avatarInfos != null)
        {
            int j = avatarInfos.size();
            for(int j1 = 0; j1 < j; j1++)
            {
                ItemInfo2 avatar;
                if((avatar = (ItemInfo2)avatarInfos.elementAt(j1)).id == i)
                    return avatar;
            }

            return null;
        } else
        {
            return null;
        }
    }

    public final FertilizerInfo getFertilizerInfo(int i)
    {
        if(fertilizerInfos != null)
        {
            int j = fertilizerInfos.size();
            for(int j1 = 0; j1 < j; j1++)
            {
                FertilizerInfo fertilizer;
                if((fertilizer = (FertilizerInfo)fertilizerInfos.elementAt(j1)).id == i)
                    return fertilizer;
            }

            return null;
        } else
        {
            return null;
        }
    }

    public final CropInfo getFlowerInfo(int i)
    {
        if(flowerInfos != null)
        {
            int j = flowerInfos.size();
            for(int j1 = 0; j1 < j; j1++)
            {
                CropInfo flower;
                if((flower = (CropInfo)flowerInfos.elementAt(j1)).id == i)
                    return flower;
            }

            return null;
        } else
        {
            return null;
        }
    }

    public final PotInfo getPotInfo(int i)
    {
        if(potInfos != null)
        {
            int j = potInfos.size();
            for(int j1 = 0; j1 < j; j1++)
            {
                PotInfo pot;
                if((pot = (PotInfo)potInfos.elementAt(j1)).id == i)
                    return pot;
            }

            return null;
        } else
        {
            return null;
        }
    }

    // loads item types whose stored version matches, otherwise requests them and stores the new version
    public final void syncItemTypes(Vector cachemanager)
    {
        // pendingCount is reset here, so set calls still due from an earlier sync or from
        // syncBigImages no longer count toward it. Example: three types where two stored versions
        // differ leave pendingCount at 2. The first set call that follows brings it to 1 and the
        // second to 0, which requests the inventory.
        pendingCount = 0;
        int j = cachemanager.size();
        for(int i = 0; i < j; i++)
        {
            Tooltip item;
            Tooltip stored;
            // The stored descriptor for each typeByte is compared with the incoming one; a missing
            // or unreadable record or a different version counts as outdated.
            if((stored = loadItemType((item = (Tooltip)cachemanager.elementAt(i)).typeByte)) == null || stored.version != item.version)
            {
                // The request goes out first, and the new descriptor is then saved right away
                // rather than when the data arrives, so the next sync already treats this type as
                // current.
                GameController.getInstance().requestItemInfos(item.typeByte);
                pendingCount++;
                Tooltip savedItem = item;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataoutputstream = new DataOutputStream(byteArrayOutputStream);
                try
                {
                    // write takes an int but stores only its low byte, which matches the readByte
                    // in loadItemType.
                    dataoutputstream.write(savedItem.typeByte);
                    dataoutputstream.writeUTF(savedItem.name);
                    dataoutputstream.writeInt(savedItem.version);
                    byte data[] = byteArrayOutputStream.toByteArray();
                    RandomUtil.saveRecord((new StringBuffer("sg_ItemType125")).append(savedItem.typeByte).toString(), data);
                    dataoutputstream.close();
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            } else
            {
                // typeByte selects which catalogue list to load: 0 flowers, 1 pots, 2 animals, 3
                // toys, 4 worms, 5 fertilizers, 6 special items, 7 avatars; any other value loads
                // nothing. Each load method does nothing when its list is already in memory.
                switch(item.typeByte)
                {
                case 0:
                    loadFlowerInfos();
                    break;

                case 1:
                    loadPotInfos();
                    break;

                case 2:
                    loadAnimalInfos();
                    break;

                case 3:
                    loadToyInfos();
                    break;

                case 4:
                    loadWormInfos();
                    break;

                case 5:
                    loadFertilizerInfos();
                    break;

                case 6:
                    loadSpecialItems();
                    break;

                case 7:
                    loadAvatarInfos();
                    break;
                }
            }
        }

        // The input list is emptied, and then notifyItemsChanged requests the inventory at once if
        // no type was outdated.
        cachemanager.removeAllElements();
        notifyItemsChanged();
    }

    /**
     * Reads the descriptor that syncItemTypes saved under the key suffixed with typeByte: a byte,
     * a UTF name and an int version. Returns null when the record is missing or cannot be read,
     * which syncItemTypes treats as outdated.
     */
    private static Tooltip loadItemType(byte typeByte)
    {
        byte data[];
        if((data = RandomUtil.loadRecord((new StringBuffer("sg_ItemType125")).append(typeByte).toString())) == null)
            return null;
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        try
        {
            Tooltip item;
            (item = new Tooltip()).typeByte = datainputstream.readByte();
            item.name = datainputstream.readUTF();
            item.version = datainputstream.readInt();
            return item;
        }
        catch(Exception ex)
        {
            return null;
        }
    }

    /**
     * Requests the inventory for the current session only when pendingCount is exactly 0. A count
     * pushed below zero by more set calls than outstanding requests does not trigger it.
     */
    private static void notifyItemsChanged()
    {
        if(pendingCount == 0)
            GameController.getInstance().requestInventory(SkyGardenMidlet.session.id);
    }

    /**
     * Loads the fertilizer list only once. It does nothing when fertilizerInfos is already set,
     * and leaves it null when the record is missing. The layout is a short count, then per entry a
     * byte typeByte, byte id, UTF name, byte category, two ints, short amount, boolean visible and
     * UTF stat string, in the order setFertilizerInfos writes.
     */
    public final void loadFertilizerInfos()
    {
        if(fertilizerInfos == null)
        {
            byte data[];
            if((data = RandomUtil.loadRecord("sg_ListFertilizerInfo125")) == null)
                return;
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            try
            {
                // The list is created before any entry is read, so a read failure leaves it
                // non-null with the entries read so far, and later calls will not retry. Every
                // load method below follows this pattern.
                fertilizerInfos = new Vector();
                short count = datainputstream.readShort();
                for(int i = 0; i < count; i++)
                {
                    FertilizerInfo fertilizer = new FertilizerInfo();
                    fertilizer.typeByte = datainputstream.readByte();
                    fertilizer.id = datainputstream.readByte();
                    fertilizer.name = datainputstream.readUTF();
                    fertilizer.category = datainputstream.readByte();
                    fertilizer.counts[0] = datainputstream.readInt();
                    fertilizer.counts[1] = datainputstream.readInt();
                    fertilizer.amount = datainputstream.readShort();
                    fertilizer.visible = datainputstream.readBoolean();
                    // The stat string is handed to parseStats instead of being kept as read.
                    fertilizer.parseStats(datainputstream.readUTF());
                    fertilizerInfos.addElement(fertilizer);
                }

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Adopts the given vector itself as the new list after emptying the old one, writes it to the
     * record store, and then counts one awaited download as arrived.
     */
    public final void setFertilizerInfos(Vector cachemanager)
    {
        if(fertilizerInfos != null)
        {
            // The old list is emptied before being dropped, so any code still holding a reference
            // to it sees an empty list.
            fertilizerInfos.removeAllElements();
            fertilizerInfos = null;
        }
        fertilizerInfos = cachemanager;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try
        {
            dataoutputstream.writeShort(cachemanager.size());
            for(int i = 0; i < cachemanager.size(); i++)
            {
                FertilizerInfo fertilizer = (FertilizerInfo)cachemanager.elementAt(i);
                dataoutputstream.writeByte(fertilizer.typeByte);
                // writeByte keeps only the low 8 bits and loadFertilizerInfos uses readByte, so
                // ids round-trip only within -128 to 127; an id of 200 reads back as -56. The same
                // holds for the byte ids of the special, toy, animal, worm and avatar lists.
                dataoutputstream.writeByte(fertilizer.id);
                dataoutputstream.writeUTF(fertilizer.name);
                dataoutputstream.writeByte(fertilizer.category);
                dataoutputstream.writeInt(fertilizer.counts[0]);
                dataoutputstream.writeInt(fertilizer.counts[1]);
                dataoutputstream.writeShort(fertilizer.amount);
                dataoutputstream.writeBoolean(fertilizer.visible);
                dataoutputstream.writeUTF(fertilizer.statString);
            }

            byte data[] = bytearrayoutputstream.toByteArray();
            RandomUtil.saveRecord("sg_ListFertilizerInfo125", data);
            dataoutputstream.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // The decrement runs even when saving failed, so a failed write still counts toward the
        // request for the inventory.
        pendingCount--;
        notifyItemsChanged();
    }

    /**
     * Loads the special item list once, like loadFertilizerInfos. Each entry has a byte typeByte,
     * byte id, UTF name, boolean visible and a UTF stat string passed to parseStats.
     */
    public final void loadSpecialItems()
    {
        if(specialItems == null)
        {
            byte data[];
            if((data = RandomUtil.loadRecord("sg_ListSpecialItem125")) == null)
                return;
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            try
            {
                specialItems = new Vector();
                short count = datainputstream.readShort();
                for(int i = 0; i < count; i++)
                {
                    Tooltip special = new Tooltip();
                    special.typeByte = datainputstream.readByte();
                    special.id = datainputstream.readByte();
                    special.name = datainputstream.readUTF();
                    special.visible = datainputstream.readBoolean();
                    special.parseStats(datainputstream.readUTF());
                    specialItems.addElement(special);
                }

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same adopt, save and decrement steps as setFertilizerInfos, writing the five fields
     * loadSpecialItems reads back.
     */
    public final void setSpecialItems(Vector cachemanager)
    {
        if(specialItems != null)
        {
            specialItems.removeAllElements();
            specialItems = null;
        }
        specialItems = cachemanager;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try
        {
            int i = cachemanager.size();
            dataoutputstream.writeShort(i);
            for(int j = 0; j < i; j++)
            {
                Tooltip special = (Tooltip)cachemanager.elementAt(j);
                dataoutputstream.writeByte(special.typeByte);
                dataoutputstream.writeByte(special.id);
                dataoutputstream.writeUTF(special.name);
                dataoutputstream.writeBoolean(special.visible);
                dataoutputstream.writeUTF(special.statString);
            }

            byte data[] = bytearrayoutputstream.toByteArray();
            RandomUtil.saveRecord("sg_ListSpecialItem125", data);
            dataoutputstream.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        pendingCount--;
        notifyItemsChanged();
    }

    /**
     * Loads the toy list once. Each entry has a byte typeByte, byte id, UTF name, two ints, short
     * amount, boolean visible and a UTF stat string, in the order setToyInfos writes.
     */
    public final void loadToyInfos()
    {
        if(toyInfos == null)
        {
            byte data[];
            if((data = RandomUtil.loadRecord("sg_ListToyInfo125")) == null)
                return;
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            try
            {
                toyInfos = new Vector();
                short count = datainputstream.readShort();
                for(int i = 0; i < count; i++)
                {
                    ToyInfo toy = new ToyInfo();
                    toy.typeByte = datainputstream.readByte();
                    toy.id = datainputstream.readByte();
                    toy.name = datainputstream.readUTF();
                    toy.counts[0] = datainputstream.readInt();
                    toy.counts[1] = datainputstream.readInt();
                    toy.amount = datainputstream.readShort();
                    toy.visible = datainputstream.readBoolean();
                    toy.parseStats(datainputstream.readUTF());
                    toyInfos.addElement(toy);
                }

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same adopt, save and decrement steps as setFertilizerInfos, writing the toy fields in the
     * order loadToyInfos reads them.
     */
    public final void setToyInfos(Vector cachemanager)
    {
        if(toyInfos != null)
        {
            toyInfos.removeAllElements();
            toyInfos = null;
        }
        toyInfos = cachemanager;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try
        {
            int i = cachemanager.size();
            dataoutputstream.writeShort(i);
            for(int j = 0; j < i; j++)
            {
                ToyInfo toy = (ToyInfo)cachemanager.elementAt(j);
                dataoutputstream.writeByte(toy.typeByte);
                dataoutputstream.writeByte(toy.id);
                dataoutputstream.writeUTF(toy.name);
                dataoutputstream.writeInt(toy.counts[0]);
                dataoutputstream.writeInt(toy.counts[1]);
                dataoutputstream.writeShort(toy.amount);
                dataoutputstream.writeBoolean(toy.visible);
                dataoutputstream.writeUTF(toy.statString);
            }

            byte data[] = bytearrayoutputstream.toByteArray();
            RandomUtil.saveRecord("sg_ListToyInfo125", data);
            dataoutputstream.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        pendingCount--;
        notifyItemsChanged();
    }

    /**
     * Loads the animal list once. After typeByte, byte id, name and the two ints come short
     * bonusItemId, short price, byte hungerDays, short secondItemId, byte extra, boolean visible,
     * byte ageDays and the stat string, matching setAnimalInfos field for field.
     */
    public final void loadAnimalInfos()
    {
        if(animalInfos == null)
        {
            byte data[];
            if((data = RandomUtil.loadRecord("sg_ListAnimalInfo125")) == null)
                return;
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            try
            {
                animalInfos = new Vector();
                short count = datainputstream.readShort();
                for(int i = 0; i < count; i++)
                {
                    Animal animal = new Animal();
                    animal.typeByte = datainputstream.readByte();
                    animal.id = datainputstream.readByte();
                    animal.name = datainputstream.readUTF();
                    animal.counts[0] = datainputstream.readInt();
                    animal.counts[1] = datainputstream.readInt();
                    animal.bonusItemId = datainputstream.readShort();
                    animal.price = datainputstream.readShort();
                    // hungerDays, extra and ageDays are single signed bytes, so only values from
                    // -128 to 127 survive the round trip.
                    animal.hungerDays = datainputstream.readByte();
                    animal.secondItemId = datainputstream.readShort();
                    animal.extra = datainputstream.readByte();
                    animal.visible = datainputstream.readBoolean();
                    animal.ageDays = datainputstream.readByte();
                    animal.parseStats(datainputstream.readUTF());
                    animalInfos.addElement(animal);
                }

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same adopt, save and decrement steps as setFertilizerInfos. Any field added to Animal must
     * be written here and read in loadAnimalInfos at the same position, or every later field will
     * be misread.
     */
    public final void setAnimalInfos(Vector cachemanager)
    {
        if(animalInfos != null)
        {
            animalInfos.removeAllElements();
            animalInfos = null;
        }
        animalInfos = cachemanager;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try
        {
            int i = cachemanager.size();
            dataoutputstream.writeShort(i);
            for(int j = 0; j < i; j++)
            {
                Animal animal = (Animal)cachemanager.elementAt(j);
                dataoutputstream.writeByte(animal.typeByte);
                dataoutputstream.writeByte(animal.id);
                dataoutputstream.writeUTF(animal.name);
                dataoutputstream.writeInt(animal.counts[0]);
                dataoutputstream.writeInt(animal.counts[1]);
                dataoutputstream.writeShort(animal.bonusItemId);
                dataoutputstream.writeShort(animal.price);
                dataoutputstream.writeByte(animal.hungerDays);
                dataoutputstream.writeShort(animal.secondItemId);
                dataoutputstream.writeByte(animal.extra);
                dataoutputstream.writeBoolean(animal.visible);
                dataoutputstream.writeByte(animal.ageDays);
                dataoutputstream.writeUTF(animal.statString);
            }

            byte data[] = bytearrayoutputstream.toByteArray();
            RandomUtil.saveRecord("sg_ListAnimalInfo125", data);
            dataoutputstream.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        pendingCount--;
        notifyItemsChanged();
    }

    /**
     * Loads the pot list once. Unlike most lists, the pot id is a short. After name and the two
     * ints come byte type, shorts minLevel and maxLevel, int cost, shorts rarity, sellPrice,
     * growthPenalty, expBonus and goldBonus, boolean visible and the stat string.
     */
    public final void loadPotInfos()
    {
        if(potInfos == null)
        {
            byte data[];
            if((data = RandomUtil.loadRecord("sg_ListPotInfo125")) == null)
                return;
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            try
            {
                potInfos = new Vector();
                short count = datainputstream.readShort();
                for(int i = 0; i < count; i++)
                {
                    PotInfo pot = new PotInfo();
                    pot.typeByte = datainputstream.readByte();
                    pot.id = datainputstream.readShort();
                    pot.name = datainputstream.readUTF();
                    pot.counts[0] = datainputstream.readInt();
                    pot.counts[1] = datainputstream.readInt();
                    pot.type = datainputstream.readByte();
                    pot.minLevel = datainputstream.readShort();
                    pot.maxLevel = datainputstream.readShort();
                    pot.cost = datainputstream.readInt();
                    pot.rarity = datainputstream.readShort();
                    pot.sellPrice = datainputstream.readShort();
                    pot.growthPenalty = datainputstream.readShort();
                    pot.expBonus = datainputstream.readShort();
                    pot.goldBonus = datainputstream.readShort();
                    pot.visible = datainputstream.readBoolean();
                    pot.parseStats(datainputstream.readUTF());
                    potInfos.addElement(pot);
                }

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same adopt, save and decrement steps as setFertilizerInfos. Pot ids are written as shorts,
     * so they round-trip within -32768 to 32767.
     */
    public final void setPotInfos(Vector cachemanager)
    {
        if(potInfos != null)
        {
            potInfos.removeAllElements();
            potInfos = null;
        }
        potInfos = cachemanager;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try
        {
            int i = cachemanager.size();
            dataoutputstream.writeShort(cachemanager.size());
            for(int j = 0; j < i; j++)
            {
                PotInfo pot = (PotInfo)cachemanager.elementAt(j);
                dataoutputstream.writeByte(pot.typeByte);
                dataoutputstream.writeShort(pot.id);
                dataoutputstream.writeUTF(pot.name);
                dataoutputstream.writeInt(pot.counts[0]);
                dataoutputstream.writeInt(pot.counts[1]);
                dataoutputstream.writeByte(pot.type);
                dataoutputstream.writeShort(pot.minLevel);
                dataoutputstream.writeShort(pot.maxLevel);
                dataoutputstream.writeInt(pot.cost);
                dataoutputstream.writeShort(pot.rarity);
                dataoutputstream.writeShort(pot.sellPrice);
                dataoutputstream.writeShort(pot.growthPenalty);
                dataoutputstream.writeShort(pot.expBonus);
                dataoutputstream.writeShort(pot.goldBonus);
                dataoutputstream.writeBoolean(pot.visible);
                dataoutputstream.writeUTF(pot.statString);
            }

            byte data[] = bytearrayoutputstream.toByteArray();
            RandomUtil.saveRecord("sg_ListPotInfo125", data);
            dataoutputstream.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        pendingCount--;
        notifyItemsChanged();
    }

    /**
     * Loads the flower list once. Each entry ends with two UTF strings: the first goes to
     * parseStats and the second to parseSeed. The short id and level come before the two ints,
     * then short growMinutes and wormId, int harvestPrice, and shorts rank, experience and
     * yieldCount.
     */
    public final void loadFlowerInfos()
    {
        if(flowerInfos == null)
        {
            byte data[];
            if((data = RandomUtil.loadRecord("sg_ListFlowerInfo125")) == null)
                return;
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            try
            {
                flowerInfos = new Vector();
                short count = datainputstream.readShort();
                for(int i = 0; i < count; i++)
                {
                    CropInfo flower = new CropInfo();
                    flower.typeByte = datainputstream.readByte();
                    flower.id = datainputstream.readShort();
                    flower.name = datainputstream.readUTF();
                    flower.level = datainputstream.readShort();
                    flower.counts[0] = datainputstream.readInt();
                    flower.counts[1] = datainputstream.readInt();
                    flower.growMinutes = datainputstream.readShort();
                    flower.wormId = datainputstream.readShort();
                    flower.harvestPrice = datainputstream.readInt();
                    flower.rank = datainputstream.readShort();
                    flower.experience = datainputstream.readShort();
                    flower.yieldCount = datainputstream.readShort();
                    flower.visible = datainputstream.readBoolean();
                    flower.parseStats(datainputstream.readUTF());
                    flower.parseSeed(datainputstream.readUTF());
                    flowerInfos.addElement(flower);
                }

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same adopt, save and decrement steps as setFertilizerInfos. It writes statString and then
     * seedData as the two trailing strings that loadFlowerInfos parses.
     */
    public final void setFlowerInfos(Vector cachemanager)
    {
        if(flowerInfos != null)
        {
            flowerInfos.removeAllElements();
            flowerInfos = null;
        }
        flowerInfos = cachemanager;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try
        {
            dataoutputstream.writeShort(cachemanager.size());
            for(int i = 0; i < cachemanager.size(); i++)
            {
                CropInfo flower = (CropInfo)cachemanager.elementAt(i);
                dataoutputstream.writeByte(flower.typeByte);
                dataoutputstream.writeShort(flower.id);
                dataoutputstream.writeUTF(flower.name);
                dataoutputstream.writeShort(flower.level);
                dataoutputstream.writeInt(flower.counts[0]);
                dataoutputstream.writeInt(flower.counts[1]);
                dataoutputstream.writeShort(flower.growMinutes);
                dataoutputstream.writeShort(flower.wormId);
                dataoutputstream.writeInt(flower.harvestPrice);
                dataoutputstream.writeShort(flower.rank);
                dataoutputstream.writeShort(flower.experience);
                dataoutputstream.writeShort(flower.yieldCount);
                dataoutputstream.writeBoolean(flower.visible);
                dataoutputstream.writeUTF(flower.statString);
                dataoutputstream.writeUTF(flower.seedData);
            }

            byte data[] = bytearrayoutputstream.toByteArray();
            RandomUtil.saveRecord("sg_ListFlowerInfo125", data);
            dataoutputstream.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        pendingCount--;
        notifyItemsChanged();
    }

    /**
     * Loads the worm list once. Each entry has a byte typeByte, byte id, UTF name, two ints, short
     * amount, boolean visible and a UTF stat string, the layout setWormInfos writes.
     */
    public final void loadWormInfos()
    {
        if(wormInfos == null)
        {
            byte data[];
            if((data = RandomUtil.loadRecord("sg_ListWormInfo125")) == null)
                return;
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            try
            {
                wormInfos = new Vector();
                short count = datainputstream.readShort();
                for(int i = 0; i < count; i++)
                {
                    WormInfo worm = new WormInfo();
                    worm.typeByte = datainputstream.readByte();
                    worm.id = datainputstream.readByte();
                    worm.name = datainputstream.readUTF();
                    worm.counts[0] = datainputstream.readInt();
                    worm.counts[1] = datainputstream.readInt();
                    worm.amount = datainputstream.readShort();
                    worm.visible = datainputstream.readBoolean();
                    worm.parseStats(datainputstream.readUTF());
                    wormInfos.addElement(worm);
                }

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Loads the avatar list once. Here visible comes before the short daysUsable, an order
     * setAvatarInfos must keep.
     */
    public final void loadAvatarInfos()
    {
        if(avatarInfos == null)
        {
            byte data[];
            if((data = RandomUtil.loadRecord("sg_ListAvatarInfo125")) == null)
                return;
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            try
            {
                avatarInfos = new Vector();
                short count = datainputstream.readShort();
                for(int i = 0; i < count; i++)
                {
                    ItemInfo2 avatar = new ItemInfo2();
                    avatar.typeByte = datainputstream.readByte();
                    avatar.id = datainputstream.readByte();
                    avatar.name = datainputstream.readUTF();
                    avatar.counts[0] = datainputstream.readInt();
                    avatar.counts[1] = datainputstream.readInt();
                    avatar.visible = datainputstream.readBoolean();
                    avatar.daysUsable = datainputstream.readShort();
                    avatar.parseStats(datainputstream.readUTF());
                    avatarInfos.addElement(avatar);
                }

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same adopt, save and decrement steps as setFertilizerInfos, writing the avatar fields in the
     * order loadAvatarInfos reads them.
     */
    public final void setAvatarInfos(Vector cachemanager)
    {
        if(avatarInfos != null)
        {
            avatarInfos.removeAllElements();
            avatarInfos = null;
        }
        avatarInfos = cachemanager;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try
        {
            int i = cachemanager.size();
            dataoutputstream.writeShort(i);
            for(int j = 0; j < i; j++)
            {
                ItemInfo2 avatar = (ItemInfo2)cachemanager.elementAt(j);
                dataoutputstream.writeByte(avatar.typeByte);
                dataoutputstream.writeByte(avatar.id);
                dataoutputstream.writeUTF(avatar.name);
                dataoutputstream.writeInt(avatar.counts[0]);
                dataoutputstream.writeInt(avatar.counts[1]);
                dataoutputstream.writeBoolean(avatar.visible);
                dataoutputstream.writeShort(avatar.daysUsable);
                dataoutputstream.writeUTF(avatar.statString);
            }

            byte data[] = bytearrayoutputstream.toByteArray();
            RandomUtil.saveRecord("sg_ListAvatarInfo125", data);
            dataoutputstream.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        pendingCount--;
        notifyItemsChanged();
    }

    /**
     * Same adopt, save and decrement steps as setFertilizerInfos, writing the worm fields in the
     * order loadWormInfos reads them.
     */
    public final void setWormInfos(Vector cachemanager)
    {
        if(wormInfos != null)
        {
            wormInfos.removeAllElements();
            wormInfos = null;
        }
        wormInfos = cachemanager;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try
        {
            int i = cachemanager.size();
            dataoutputstream.writeShort(i);
            for(int j = 0; j < i; j++)
            {
                WormInfo worm = (WormInfo)cachemanager.elementAt(j);
                dataoutputstream.writeByte(worm.typeByte);
                dataoutputstream.writeByte(worm.id);
                dataoutputstream.writeUTF(worm.name);
                dataoutputstream.writeInt(worm.counts[0]);
                dataoutputstream.writeInt(worm.counts[1]);
                dataoutputstream.writeShort(worm.amount);
                dataoutputstream.writeBoolean(worm.visible);
                dataoutputstream.writeUTF(worm.statString);
            }

            byte data[] = bytearrayoutputstream.toByteArray();
            RandomUtil.saveRecord("sg_ListWormInfo125", data);
            dataoutputstream.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        pendingCount--;
        notifyItemsChanged();
    }

    /**
     * Deletes the cached catalogue records: first the type descriptors for typeBytes 0 to 8, each
     * in its own try so a missing one does not stop the rest, then the eight list records. Lists
     * already in memory and big image records are left as they are. If a list delete throws, the
     * remaining deletes and the reset of updating are skipped.
     */
    public static void deleteCachedRecords()
    {
        try
        {
            for(int k = 0; k < 9; k++)
            {
                String s = (new StringBuffer("sg_ItemType125")).append(k).toString();
                try
                {
                    RandomUtil.deleteRecord(s);
                }
                catch(Exception ex) { }
            }

            RandomUtil.deleteRecord("sg_ListFertilizerInfo125");
            RandomUtil.deleteRecord("sg_ListSpecialItem125");
            RandomUtil.deleteRecord("sg_ListToyInfo125");
            RandomUtil.deleteRecord("sg_ListAnimalInfo125");
            RandomUtil.deleteRecord("sg_ListWormInfo125");
            RandomUtil.deleteRecord("sg_ListPotInfo125");
            RandomUtil.deleteRecord("sg_ListFlowerInfo125");
            RandomUtil.deleteRecord("sg_ListAvatarInfo125");
            updating = false;
        }
        catch(Exception ex) { }
    }

    /**
     * syncBigImages must have run, since it creates bigImages, and slot i must be filled, either
     * from the store during that sync or later by saveBigImage. Indexes outside the array return
     * null.
     */
    public final Image getBigImage(int i)
    {
        if(i >= 0 && i < bigImages.length)
            return bigImages[i].image;
        else
            return null;
    }

    /**
     * Receives a downloaded image. It stores the image in bigImages at its imageId, decodes it,
     * writes a record of short id, short version, int length and the raw bytes, and counts one
     * download as arrived. imageId must be a valid index into the array made by syncBigImages.
     */
    public final void saveBigImage(FrameImage bigimage)
    {
        bigImages[bigimage.imageId] = bigimage;
        bigimage.decodeImage();
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try
        {
            dataoutputstream.writeShort(bigimage.imageId);
            dataoutputstream.writeShort(bigimage.version);
            dataoutputstream.writeInt(bigimage.imageBytes.length);
            dataoutputstream.write(bigimage.imageBytes);
            byte data[] = bytearrayoutputstream.toByteArray();
            RandomUtil.saveRecord((new StringBuffer("sg_BigImg125")).append(bigimage.imageId).toString(), data);
            dataoutputstream.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // When this was the last image awaited, notifyImagesChanged asks the controller to
        // refresh.
        pendingCount--;
        notifyImagesChanged();
    }

    // uses stored images whose version matches, otherwise requests them
    public final void syncBigImages(Vector cachemanager)
    {
        // The array is sized to the incoming list and replaces any earlier one, so images from a
        // previous sync are dropped. Slots of requested images stay null until saveBigImage fills
        // them.
        bigImages = new FrameImage[cachemanager.size()];
        pendingCount = 0;
        int i = bigImages.length;
        for(int j = 0; j < i; j++)
        {
            FrameImage bigimage1;
            FrameImage bigimage2;
            // An image is requested when its record is missing or unreadable or the stored version
            // differs. Example: stored version 3 against incoming 4 sends a request and raises
            // pendingCount, while a match decodes the stored bytes at once.
            if((bigimage2 = loadBigImage((bigimage1 = (FrameImage)cachemanager.elementAt(j)).imageId)) == null || bigimage2.version != bigimage1.version)
            {
                GameController.getInstance().requestBigImage(bigimage1.imageId);
                pendingCount++;
            } else
            {
                bigImages[j] = bigimage2;
                bigimage2.decodeImage();
            }
        }

        // After the input list goes to RandomUtil.clear, notifyImagesChanged refreshes at once
        // when nothing was requested.
        RandomUtil.clear(cachemanager);
        notifyImagesChanged();
    }

    /**
     * Reads the record saveBigImage wrote under the key suffixed with index. The stored length
     * sizes the byte array before it is filled. A missing record or any read error returns null,
     * and so does a negative stored length, because the array allocation throws and is caught.
     */
    private static FrameImage loadBigImage(short index)
    {
        byte data[];
        if((data = RandomUtil.loadRecord((new StringBuffer("sg_BigImg125")).append(index).toString())) == null)
            return null;
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        try
        {
            FrameImage bigimage1;
            (bigimage1 = new FrameImage()).imageId = datainputstream.readShort();
            bigimage1.version = datainputstream.readShort();
            bigimage1.imageBytes = new byte[datainputstream.readInt()];
            datainputstream.read(bigimage1.imageBytes);
            return bigimage1;
        }
        catch(Exception ex)
        {
            return null;
        }
    }

    /**
     * Uses the same exact-zero test as notifyItemsChanged, but asks the controller to refresh
     * images instead of requesting the inventory.
     */
    private static void notifyImagesChanged()
    {
        if(pendingCount == 0)
            GameController.getInstance().refreshImages();
    }

    /**
     * Searches foodEntries, not potInfos, for the first slot with id i and returns its quantity,
     * or 0 when there is none.
     */
    public final int getPotCount(int i)
    {
        if(foodEntries != null)
        {
            for(int i2 = 0; i2 < foodEntries.size(); i2++)
            {
                Slot slot;
                if((slot = (Creature)foodEntries.elementAt(i2)).id == i)
                    return slot.quantity;
            }

            return 0;
        } else
        {
            return 0;
        }
    }

    /**
     * Deletes records under the same base names without the 125 suffix. The eight list records go
     * first, and the first failing delete ends the method with a printed trace. Type descriptors 0
     * to 8 follow, each failure ignored on its own.
     */
    public static void deleteLegacyRecords()
    {
        try
        {
            RandomUtil.deleteRecord("sg_ListFertilizerInfo");
            RandomUtil.deleteRecord("sg_ListSpecialItem");
            RandomUtil.deleteRecord("sg_ListToyInfo");
            RandomUtil.deleteRecord("sg_ListAnimalInfo");
            RandomUtil.deleteRecord("sg_ListWormInfo");
            RandomUtil.deleteRecord("sg_ListPotInfo");
            RandomUtil.deleteRecord("sg_ListFlowerInfo");
            RandomUtil.deleteRecord("sg_ListAvatarInfo");
            for(int k = 0; k < 9; k++)
            {
                String s = (new StringBuffer("sg_ItemType")).append(k).toString();
                try
                {
                    RandomUtil.deleteRecord(s);
                }
                catch(Exception ex) { }
            }

        }
        catch(RecordStoreException recordstoreexception)
        {
            recordstoreexception.printStackTrace();
        }
    }

    /**
     * Runs after the field initializers, in textual order, so it follows the creation of instance
     * and repeats the zero already given to pendingCount in its declaration.
     */
    static 
    {
        pendingCount = 0;
        updating = false;
    }
}
