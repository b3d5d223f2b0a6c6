/*
 * Holds ten nullable string slots, five int slots and five double slots, plus separate input and
 * output strings, and turns them into a binary stream record or a readable text dump. Callers fill
 * the fields through the setters. persist then writes them to a DataOutput in one fixed order, and
 * restore reads them back from a DataInput in that same order, so the two methods must always
 * change together. print builds a one-line-per-field listing for inspection and does not touch any
 * stream.
 */
package com.cyvonor.bpms.wlm.messages;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * All state lives in plain fields with no validation, so the setters accept any value, including
 * null strings and NaN or infinite doubles, and persist and restore carry it through unchanged.
 */
public class Flex implements WLMPersistableMessage
{

    /**
     * Ten nullable string slots. persist writes each as a presence flag and, when it is not null,
     * its modified UTF-8 form, so a null comes back from a round trip as null.
     */
    private String mString1 = null;
    private String mString2 = null;
    private String mString3 = null;
    private String mString4 = null;
    private String mString5 = null;
    private String mString6 = null;
    private String mString7 = null;
    private String mString8 = null;
    private String mString9 = null;
    private String mString10 = null;
    /**
     * The int and double slots are written without any flag, four bytes per int and eight per
     * double. They therefore default to zero rather than null and can never be absent from a
     * record.
     */
    private int mInteger1 = 0;
    private int mInteger2 = 0;
    private int mInteger3 = 0;
    private int mInteger4 = 0;
    private int mInteger5 = 0;
    private double mRealNumber6 = 0;
    private double mRealNumber7 = 0;
    private double mRealNumber8 = 0;
    private double mRealNumber9 = 0;
    private double mRealNumber10 = 0;

    /**
     * Input and output are serialized right after mString10 and before the numbers, but print
     * lists them last, so the stream order and the text order differ.
     */
    private String mInput = null;
    private String mOutput = null;


    /**
     * Leaves every string null and every number zero, which are the values restore keeps for any
     * string whose flag is false.
     */
    public Flex()
    {
    }



    public double getRealNumber10()
    {
        return mRealNumber10;
    }


    public void setRealNumber10(double realNumber10)
    {
        mRealNumber10 = realNumber10;
    }


    public int getInteger1()
    {
        return mInteger1;
    }


    public void setInteger1(int integer1)
    {
        mInteger1 = integer1;
    }


    public int getInteger2()
    {
        return mInteger2;
    }


    public void setInteger2(int integer2)
    {
        mInteger2 = integer2;
    }


    public int getInteger3()
    {
        return mInteger3;
    }


    public void setInteger3(int integer3)
    {
        mInteger3 = integer3;
    }


    public int getInteger4()
    {
        return mInteger4;
    }


    public void setInteger4(int integer4)
    {
        mInteger4 = integer4;
    }


    public int getInteger5()
    {
        return mInteger5;
    }


    public void setInteger5(int integer5)
    {
        mInteger5 = integer5;
    }


    public double getRealNumber6()
    {
        return mRealNumber6;
    }


    public void setRealNumber6(double realNumber6)
    {
        mRealNumber6 = realNumber6;
    }


    public double getRealNumber7()
    {
        return mRealNumber7;
    }


    public void setRealNumber7(double realNumber7)
    {
        mRealNumber7 = realNumber7;
    }


    public double getRealNumber8()
    {
        return mRealNumber8;
    }


    public void setRealNumber8(double realNumber8)
    {
        mRealNumber8 = realNumber8;
    }


    public double getRealNumber9()
    {
        return mRealNumber9;
    }


    public void setRealNumber9(double realNumber9)
    {
        mRealNumber9 = realNumber9;
    }


    public String getString1()
    {
        return mString1;
    }


    public void setString1(String string1)
    {
        mString1 = string1;
    }


    public String getString10()
    {
        return mString10;
    }


    public void setString10(String string10)
    {
        mString10 = string10;
    }


    public String getString2()
    {
        return mString2;
    }


    public void setString2(String string2)
    {
        mString2 = string2;
    }


    public String getString3()
    {
        return mString3;
    }


    public void setString3(String string3)
    {
        mString3 = string3;
    }


    public String getString4()
    {
        return mString4;
    }


    public void setString4(String string4)
    {
        mString4 = string4;
    }


    public String getString5()
    {
        return mString5;
    }


    public void setString5(String string5)
    {
        mString5 = string5;
    }


    public String getString6()
    {
        return mString6;
    }


    public void setString6(String string6)
    {
        mString6 = string6;
    }


    public String getString7()
    {
        return mString7;
    }


    public void setString7(String string7)
    {
        mString7 = string7;
    }


    public String getString8()
    {
        return mString8;
    }


    public void setString8(String string8)
    {
        mString8 = string8;
    }


    public String getString9()
    {
        return mString9;
    }


    public void setString9(String string9)
    {
        mString9 = string9;
    }


    public String getInput()
    {
        return mInput;
    }


    public void setInput(String input)
    {
        mInput = input;
    }


    public String getOutput()
    {
        return mOutput;
    }


    public void setOutput(String output)
    {
        mOutput = output;
    }


    /**
     * Writes twelve flagged strings, then five ints, then five doubles. With every string null the
     * record is 12 flag bytes + 5×4 + 5×8 = 72 bytes. A string "ab" adds 2 length bytes and 2 data
     * bytes after its flag. A write failure propagates as an exception, and the bytes already
     * written stay in the stream.
     */
    public void persist(DataOutput dout)
        throws Exception
    {
        // writeUTF throws UTFDataFormatException when a string's encoded form exceeds 65535 bytes,
        // so each slot is limited to that size.
        if (mString1 != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mString1);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (mString2 != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mString2);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (mString3 != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mString3);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (mString4 != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mString4);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (mString5 != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mString5);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (mString6 != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mString6);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (mString7 != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mString7);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (mString8 != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mString8);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (mString9 != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mString9);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (mString10 != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mString10);
        }
        else
        {
            dout.writeBoolean(false);
        }

        // Input and output follow the ten string slots here, and restore depends on this exact
        // position.
        if (mInput != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mInput);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (mOutput != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(mOutput);
        }
        else
        {
            dout.writeBoolean(false);
        }

        // The numbers come after every string flag, in index order, with no separators or flags
        // between them.
        dout.writeInt(mInteger1);
        dout.writeInt(mInteger2);
        dout.writeInt(mInteger3);
        dout.writeInt(mInteger4);
        dout.writeInt(mInteger5);

        dout.writeDouble(mRealNumber6);
        dout.writeDouble(mRealNumber7);
        dout.writeDouble(mRealNumber8);
        dout.writeDouble(mRealNumber9);
        dout.writeDouble(mRealNumber10);


    }


    /**
     * Reads the fields in exactly the order persist wrote them, and a stream written with a
     * different field order or count misaligns every later read. A false flag skips the slot
     * without touching it, so the field keeps its current value, which is null on a freshly
     * constructed object.
     */
    public void restore(DataInput din)
        throws Exception
    {
        if (din.readBoolean())
        {
            mString1 = din.readUTF();
        }
        if (din.readBoolean())
        {
            mString2 = din.readUTF();
        }
        if (din.readBoolean())
        {
            mString3 = din.readUTF();
        }
        if (din.readBoolean())
        {
            mString4 = din.readUTF();
        }
        if (din.readBoolean())
        {
            mString5 = din.readUTF();
        }
        if (din.readBoolean())
        {
            mString6 = din.readUTF();
        }
        if (din.readBoolean())
        {
            mString7 = din.readUTF();
        }
        if (din.readBoolean())
        {
            mString8 = din.readUTF();
        }
        if (din.readBoolean())
        {
            mString9 = din.readUTF();
        }
        if (din.readBoolean())
        {
            mString10 = din.readUTF();
        }
        // The eleventh and twelfth flags belong to input and output, matching their position in
        // persist.
        if (din.readBoolean())
        {
            mInput = din.readUTF();
        }
        if (din.readBoolean())
        {
            mOutput = din.readUTF();
        }

        // These reads expect 20 bytes of ints and 40 bytes of doubles after the strings. A
        // truncated stream raises EOFException, with the earlier fields already assigned.
        mInteger1 = din.readInt();
        mInteger2 = din.readInt();
        mInteger3 = din.readInt();
        mInteger4 = din.readInt();
        mInteger5 = din.readInt();

        mRealNumber6 = din.readDouble();
        mRealNumber7 = din.readDouble();
        mRealNumber8 = din.readDouble();
        mRealNumber9 = din.readDouble();
        mRealNumber10 = din.readDouble();


    }


    /**
     * Builds one "name=value" line per field, each ending in a newline. A null string appears as
     * the literal text null, so a null slot and a slot holding the string "null" print alike.
     */
    public String print()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("String1=");
        if (mString1 != null)
        {
            sb.append(mString1 + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("String2=");
        if (mString2 != null)
        {
            sb.append(mString2 + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("String3=");
        if (mString3 != null)
        {
            sb.append(mString3 + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("String4=");
        if (mString4 != null)
        {
            sb.append(mString4 + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("String5=");
        if (mString5 != null)
        {
            sb.append(mString5 + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("String6=");
        if (mString6 != null)
        {
            sb.append(mString6 + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("String7=");
        if (mString7 != null)
        {
            sb.append(mString7 + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("String8=");
        if (mString8 != null)
        {
            sb.append(mString8 + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("String9=");
        if (mString9 != null)
        {
            sb.append(mString9 + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("String10=");
        if (mString10 != null)
        {
            sb.append(mString10 + "\n");
        }
        else
        {
            sb.append("null\n");
        }

        // Numbers are printed through string concatenation, so doubles use Java's default
        // formatting, such as 1.5 or 1.0E10, and ints print in decimal.
        sb.append("Integer1=" + mInteger1 + "\n");
        sb.append("Integer2=" + mInteger2 + "\n");
        sb.append("Integer3=" + mInteger3 + "\n");
        sb.append("Integer4=" + mInteger4 + "\n");
        sb.append("Integer5=" + mInteger5 + "\n");

        sb.append("RealNumber6=" + mRealNumber6 + "\n");
        sb.append("RealNumber7=" + mRealNumber7 + "\n");
        sb.append("RealNumber8=" + mRealNumber8 + "\n");
        sb.append("RealNumber9=" + mRealNumber9 + "\n");
        sb.append("RealNumber10=" + mRealNumber10 + "\n");

        sb.append("input=");
        if (mInput != null)
        {
            sb.append(mInput + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("output=");
        if (mOutput != null)
        {
            sb.append(mOutput + "\n");
        }
        else
        {
            sb.append("null\n");
        }


        return sb.toString();
    }
}
