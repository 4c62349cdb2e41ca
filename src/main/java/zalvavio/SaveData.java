/*
 * Stores game progress in MIDP RecordStores: level values as text records, and scores and stars as
 * sixty records each holding one four-byte int. The constructor opens or creates four stores. A
 * store that fails to open stays null, so later calls on it end in their catch blocks and either
 * do nothing or return the last cached value. initScores and initStars must run once before
 * writeScore or writeStar can replace records, because setRecord needs the record to exist.
 */
package zalvavio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

final class SaveData {
	private int scoreValue;
	private int starValue;
	private int levelValue;
	private RecordStore starStore = null;
	public RecordStore levelStore = null;
	private RecordStore scoreStore = null;
	private RecordStore dbStore = null;
	
	public SaveData() {
	    try
	    {
	      // Each open is wrapped separately, so one failing store does not stop the others from
	      // opening.
	      dbStore = RecordStore.openRecordStore("LegendOfJewelsdb", true);
	    }
	    catch (Exception e) { }
	    try
	    {
	      levelStore = RecordStore.openRecordStore("LEVEL", true);
	    }
	    catch (Exception e) { }
	    try
	    {
	      scoreStore = RecordStore.openRecordStore("Score", true);
	    }
	    catch (Exception e) { }
	    try
	    {
	      starStore = RecordStore.openRecordStore("ZalvaVioStar", true);
	    }
	    catch (Exception e) { }
	  }
	
	  /**
	   * Appends a new text record rather than replacing one, so repeated saves pile up and
	   * readRecord picks the last.
	   */
	  public final synchronized void saveRecord(String text)
	  {
	    byte[] bytes = text.getBytes();
	    try
	    {
	      dbStore.addRecord(bytes, 0, bytes.length);
	    }
	    catch (Exception e) { }
	  }
	
	  /**
	   * Reads ids 1 through the record count and parses each one into levelValue, so the last
	   * record wins; with records "3" and "7" it returns 7. A parse failure ends the loop and
	   * keeps whatever value was already held. It shares levelValue with readLevel.
	   */
	  public final int readRecord()
	  {
	    try
	    {
	      byte[] bytes = new byte[5];
	      for (int i = 1; i <= dbStore.getNumRecords(); i++)
	      {
	        // The buffer only grows, so it may be longer than the current record.
	        if (dbStore.getRecordSize(i) > bytes.length) {
	          bytes = new byte[dbStore.getRecordSize(i)];
	        }
	        int j = dbStore.getRecord(i, bytes, 0);
	                // Uses the byte count getRecord returned, so leftover bytes from a longer
	                // earlier record are ignored.
	                String str = new String(bytes, 0, j);
	                levelValue = Integer.parseInt(str);
	      }
	    }
	    catch (Exception e) { }
	    return levelValue;
	  }
	
	  public final synchronized void saveLevel(String text)
	  {
	    byte[] bytes = text.getBytes();
	    try
	    {
	      levelStore.addRecord(bytes, 0, bytes.length);
	    }
	    catch (Exception e) { }
	  }
	
	  /**
	   * Same last-record-wins scan as readRecord, over levelStore; an empty store returns the
	   * cached levelValue, initially 0.
	   */
	  public final int readLevel()
	  {
	    try
	    {
	      byte[] bytes = new byte[5];
	      for (int i = 1; i <= levelStore.getNumRecords(); i++)
	      {
	        if (levelStore.getRecordSize(i) > bytes.length) {
	          bytes = new byte[levelStore.getRecordSize(i)];
	        }
	        int j = levelStore.getRecord(i, bytes, 0);
	                String str = new String(bytes, 0, j);
	                levelValue = Integer.parseInt(str);
	      }
	    }
	    catch (Exception e) { }
	    return levelValue;
	  }

		  /**
		   * Creates sixty score records, each a four-byte big-endian zero, with ids assigned in
		   * order.
		   */
		  public final void initScores() {	    
	    int[] values = new int[60];
	    for (int i = 0; i < values.length; i++) {
	      values[i] = 0;
	    }
	    try { ByteArrayOutputStream byteStream = new ByteArrayOutputStream(); DataOutputStream dataStream = new DataOutputStream(byteStream);
	    for (int j = 0; j < values.length; 
	    j++) { dataStream.writeInt(values[j]);
        dataStream.flush();
        byte[] bytes = byteStream.toByteArray();
        scoreStore.addRecord(bytes, 0, bytes.length);
    	
        // Resetting after each add keeps every record at four bytes; without it the second record
        // would carry eight.
        byteStream.reset(); } byteStream.close();
	    dataStream.close(); }
	    catch (Exception e) { }
	  }
	  
	  /**
	   * The stream wraps the buffer before getRecord fills it, so readInt sees the record's first
	   * four bytes. On any failure it returns the previously read score.
	   */
	  public final int readScore(int recordId) {
		    try {
		      byte[] bytes = new byte[50];
		    ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
		      DataInputStream dataStream = new DataInputStream(byteStream);
		      scoreStore.getRecord(recordId, bytes, 0);
		      scoreValue = dataStream.readInt();
		            byteStream.reset();
		            byteStream.close();
		            dataStream.close();
		    } catch (Exception e) {
		    }
		        return scoreValue;
		  }
	  
	  public final void writeScore(int score, int recordId)
	  {
	    try
	    {
	      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
	      DataOutputStream dataStream = new DataOutputStream(byteStream);

	      dataStream.writeInt(score);
	      dataStream.flush();
	      byte[] bytes = byteStream.toByteArray();

	      // Replaces the existing record in place.
	      scoreStore.setRecord(recordId, bytes, 0, bytes.length);
	      byteStream.reset();
	      byteStream.close();
	      dataStream.close();
	    }
	    catch (Exception e) { }
	  }

	  /**
	   * Mirrors initScores for the star store: sixty four-byte zero records, reset between adds.
	   */
	  public final void initStars()
	  {
	    int[] values = new int[60];
	    for (int i = 0; i < values.length; i++) {
	      values[i] = 0;
	    }
	    try
	    {
	      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
	      DataOutputStream dataStream = new DataOutputStream(byteStream);

	      for (int j = 0; 
	      		j < values.length; j++)
	      {
	        dataStream.writeInt(values[j]);
	        dataStream.flush();
	        byte[] bytes = byteStream.toByteArray();
	                starStore.addRecord(bytes, 0, bytes.length);

	        byteStream.reset();
	      }
	      byteStream.close();
	      dataStream.close();
	    }
	    catch (Exception e) { }
	  }

	  /**
	   * Same decoding as readScore over the star store, returning the last star value read if this
	   * read fails.
	   */
	  public final int readStar(int recordId)
	  {
	    try
	    {
	      byte[] bytes = new byte[50];
	      ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
	      DataInputStream dataStream = new DataInputStream(byteStream);
	      starStore.getRecord(recordId, bytes, 0);
	      starValue = dataStream.readInt();
	            byteStream.reset();
	            byteStream.close();
	            dataStream.close();
	    } catch (Exception e) {
	    }
	        return starValue;
	  }

	  /**
	   * Overwrites the star count in an existing record, which initStars must already have
	   * created.
	   */
	  public final void writeStar(int stars, int recordId)
	  {
	    try
	    {
	      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
	      DataOutputStream dataStream = new DataOutputStream(byteStream);

	      dataStream.writeInt(stars);
	      dataStream.flush();
	      byte[] bytes = byteStream.toByteArray();

	      starStore.setRecord(recordId, bytes, 0, bytes.length);
	      byteStream.reset();
	      byteStream.close();
	      dataStream.close();
	    }
	    catch (Exception e) { }
	  }
}
