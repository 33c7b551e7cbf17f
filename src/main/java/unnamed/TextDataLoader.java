/*
 * Reads bundled text resources through CommonUtils.loadData().loadResource, decodes them as UTF-8,
 * splits them into lines and parses fields separated by ':', '|', ',' or '-' into Vectors and
 * Hashtables. Each result is kept in a static cache, keyed by file, city or brand where needed, so
 * a resource is parsed only once per key. Exceptions are printed and whatever was parsed before
 * the failure is returned and kept in the cache. The class holds only static members and cannot be
 * instantiated.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

public final class TextDataLoader {
    /**
     * Stays null until the first getValidationRule call, then maps each rule name to its
     * ValidationRule.
     */
    private static Hashtable validationRules;
    /**
     * The caches are keyed by file name (cities), brand name (types) and city name (offices).
     */
    private static Hashtable citiesCache = new Hashtable();
    private static Vector brandNames;
    private static Vector provinces;
    private static Hashtable brandTypeCache = new Hashtable();
    private static Hashtable officeCache = new Hashtable();
    private static Hashtable weatherIds;

    public static Hashtable getWeatherIds() {
        // The table is assigned before reading, so a failed read leaves a partly filled table that
        // is returned from then on without another attempt.
        if (weatherIds == null) {
            weatherIds = new Hashtable();
            InputStream is = null;
            try {
                is = CommonUtils.loadData().loadResource("weatherName2id.txt");
                Vector lines = splitLines(is, "UTF-8");
                int count = lines.size();
                for (int i = 0; i < count; i++) {
                    String line = lines.elementAt(i).toString().trim();
                    // Each line is read as key:value. An exception on any line ends the loop
                    // through the catch, and the entries before it stay.
                    Vector parts = CommonUtils.split(line, ':');
                    weatherIds.put(parts.elementAt(0), parts.elementAt(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeStream(is);
            }
        }
        return weatherIds;
    }

    public static Vector getProvinces() {
        if (provinces == null) {
            provinces = new Vector();
            InputStream is = null;
            try {
                is = CommonUtils.loadData().loadResource("province.txt");
                Vector lines = splitLines(is, "UTF-8");
                int count = lines.size();
                for (int i = 0; i < count; i++) {
                    String line = lines.elementAt(i).toString().trim();
                    Vector parts = CommonUtils.split(line, ':');
                    CharStringPair entry = new CharStringPair();
                    entry.label = (String)parts.elementAt(1);
                    // The first character of the part before the colon becomes the abbreviation,
                    // and the part after it becomes the label.
                    entry.abbreviation = ((String)parts.elementAt(0)).charAt(0);
                    provinces.addElement(entry);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeStream(is);
            }
        }
        return provinces;
    }

    public static Vector getOffices(String cityName) {
        // The empty Vector is cached before parsing, so a city with no file, or a file that fails,
        // returns an empty or partial list from then on.
        Vector offices = (Vector)officeCache.get(cityName);
        if (offices == null) {
            offices = new Vector();
            officeCache.put(cityName, offices);
            Hashtable fileNames = new Hashtable();
            // This table is rebuilt on each cache miss, and only these six city names have an
            // office file.
            fileNames.put("北京", "jiaoguanju1.txt");
            fileNames.put("大连", "jiaoguanju2.txt");
            fileNames.put("南京", "jiaoguanju3.txt");
            fileNames.put("宁波", "jiaoguanju4.txt");
            fileNames.put("上海", "jiaoguanju5.txt");
            fileNames.put("石家庄", "jiaoguanju6.txt");
            String fileName = (String)fileNames.get(cityName);
            if (fileName != null) {
                InputStream is = null;
                try {
                    is = CommonUtils.loadData().loadResource(fileName);
                    Vector lines = splitLines(is, "UTF-8");
                    int count = lines.size();
                    for (int i = 0; i < count; i++) {
                        String line = lines.elementAt(i).toString().trim();
                        Vector fields = CommonUtils.split(line, '|');
                        // Lines that do not split into exactly three '|' fields are skipped
                        // without error.
                        if (fields.size() == 3) {
                            PriceRow priceRow = new PriceRow();
                            priceRow.setTitle(fields.elementAt(0).toString());
                            priceRow.setAddress(fields.elementAt(1).toString());
                            priceRow.setPhone(fields.elementAt(2).toString());
                            // The dial number is the phone (third field) with its first '-' removed,
                            // so "010-12345678" becomes "01012345678". If there is no '-', indexOf
                            // returns -1, deleteCharAt throws, and the rest of the file is abandoned.
                            String phone = fields.elementAt(2).toString();
                            StringBuffer digits = new StringBuffer(phone);
                            digits.deleteCharAt(phone.indexOf('-'));
                            priceRow.setDialNumber(digits.toString());
                            offices.addElement(priceRow);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeStream(is);
                }
                // Both returns give the same Vector that was cached above.
                return offices;
            }
        }
        return offices;
    }

    public static Vector getBrandNames() {
        if (brandNames == null) {
            brandNames = new Vector();
            InputStream is = null;
            try {
                is = CommonUtils.loadData().loadResource("brand_name.txt");
                Vector lines = splitLines(is, "UTF-8");
                int count = lines.size();
                for (int i = 0; i < count; i++) {
                    String line = lines.elementAt(i).toString().trim();
                    Vector parts = CommonUtils.split(line, ':');
                    Vector names = new Vector();
                    // Only the comma-separated names after the colon are kept, and all lines are
                    // flattened into one list.
                    CommonUtils.splitInto(parts.elementAt(1).toString(), ',', names);
                    int nameCount = names.size();
                    for (int j = 0; j < nameCount; j++) {
                        String name = (String)names.elementAt(j);
                        StringHolder holder = new StringHolder();
                        holder.setValue(name);
                        brandNames.addElement(holder);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeStream(is);
            }
        }
        return brandNames;
    }

    public static Vector getBrandTypes(String brandName) {
        Vector types = (Vector)brandTypeCache.get(brandName);
        if (types == null) {
            types = new Vector();
            brandTypeCache.put(brandName, types);
            InputStream is = null;
            try {
                // Collects the lines after the header "[brandName]" up to the next header. The
                // header name is the line without its first and last characters. For lines "[A]",
                // "x", "y:-", "[B]" and brand A, the result is just "x", because lines ending ":-"
                // are skipped and the labelled break leaves at "[B]".
                scan : {
                    is = CommonUtils.loadData().loadResource("brand_type.txt");
                    Vector lines = splitLines(is, "UTF-8");
                    int count = lines.size();
                    boolean inSection = false;
                    for (int i = 0; i < count; i++) {
                        String line = lines.elementAt(i).toString().trim();
                        if (line.startsWith("[")) {
                            String section = line.substring(1, line.length() - 1);
                            if (section.equals(brandName)) {
                                inSection = true;
                                continue;
                            }
                            if (inSection) break scan;
                            continue;
                        }
                        if (!inSection) continue;
                        if (line.endsWith(":-")) {
                            continue;
                        }
                        StringHolder holder = new StringHolder();
                        holder.setValue(line);
                        types.addElement(holder);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeStream(is);
            }
        }
        return types;
    }

    public static Vector getWeizhangCities() {
        // Both city files share the loader and get separate cache entries, keyed by file name.
        return TextDataLoader.loadCities("city_of_weizhang.txt");
    }

    public static Vector getWeatherCities() {
        return TextDataLoader.loadCities("city_of_weather.txt");
    }

    private static Vector loadCities(String fileName) {
        // each city file gets its own cached list
        Vector cities = (Vector)citiesCache.get(fileName);
        if (cities == null) {
            cities = new Vector();
            citiesCache.put(fileName, cities);
            InputStream is = null;
            try {
                is = CommonUtils.loadData().loadResource(fileName);
                Vector lines = splitLines(is, "UTF-8");
                int count = lines.size();
                for (int i = 0; i < count; i++) {
                    String line = lines.elementAt(i).toString().trim();
                    Vector parts = CommonUtils.split(line, ':');
                    String cityName = parts.elementAt(0).toString();
                    Vector items = new Vector();
                    CommonUtils.splitInto(parts.elementAt(1).toString(), ',', items);
                    Catalog catalog = new Catalog();
                    catalog.city = cityName;
                    catalog.items = items;
                    // A city with exactly one comma-separated item is marked loaded.
                    catalog.loaded = items.size() == 1;
                    cities.addElement(catalog);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeStream(is);
            }
        }
        return cities;
    }

    /**
     * Each line has the form rule:city-engine-frame-owner. A line "X:Y-6-0-1" stores rule X with
     * engine length 6, frame length 0 and the owner required. Lookups use the part before the
     * colon and return null for unknown names.
     */
    public static ValidationRule getValidationRule(String name) {
        if (validationRules == null) {
            validationRules = new Hashtable();
            InputStream is = null;
            try {
                is = CommonUtils.loadData().loadResource("validate.txt");
                Vector lines = splitLines(is, "UTF-8");
                int count = lines.size();
                for (int i = 0; i < count; i++) {
                    String line = lines.elementAt(i).toString().trim();
                    Vector parts = CommonUtils.split(line, ':');
                    String ruleName = parts.elementAt(0).toString();
                    Vector fields = CommonUtils.split(parts.elementAt(1).toString(), '-');
                    String cityName = fields.elementAt(0).toString();
                    int engineLen = Integer.parseInt(fields.elementAt(1).toString());
                    int frameLen = Integer.parseInt(fields.elementAt(2).toString());
                    // Only the exact text "1" marks the owner as required.
                    boolean ownerReq = "1".equals(fields.elementAt(3).toString());
                    ValidationRule rule = new ValidationRule(ruleName, cityName, engineLen, frameLen, ownerReq);
                    validationRules.put(ruleName, rule);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeStream(is);
            }
        }
        return (ValidationRule)validationRules.get(name);
    }

    private static Vector splitLines(InputStream is, String charset) {
        String content = TextDataLoader.readStream(is, charset);
        // Carriage returns become spaces, not removals; the callers' trim drops them at line ends.
        content = content.replace('\r', ' ');
        return CommonUtils.split(content, '\n');
    }

    /**
     * Reads in 512-character chunks. After an exception it returns what had been read so far, and
     * the line splitting goes ahead with that text.
     */
    private static String readStream(InputStream is, String encoding) {
        StringBuffer sb = new StringBuffer();
        try {
            InputStreamReader sr = new InputStreamReader(is, encoding);
            char[] buf = new char[512];
            int len = 0;
            while ((len = sr.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Closes only the underlying stream; exceptions from close are printed, not thrown.
     */
    private static void closeStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private TextDataLoader() {
    }
}
