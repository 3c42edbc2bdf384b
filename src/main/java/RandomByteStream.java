/*
 * Produces a stream of pseudo-random bytes from a 256-entry permutation table that is first keyed,
 * either from a caller's key or from a SecureRandom key. seed picks a 256-byte window of a fixed
 * 512-byte table and runs the key schedule in absorbKey, which draws its indices from nextIndex.
 * It then passes the window through shuffle and folds it into mixState. nextByte hands out the
 * buffered bytes one at a time; when all 256 are used, it refills the buffer by shuffling a copy
 * of mixState and XORing the result back into mixState. getBytes repeats nextByte, and all state
 * lives in instance fields, so calls on one object share and advance one stream.
 */
import java.security.SecureRandom;
import java.util.Random;

/**
 * A <b>RandomByteStream</b> object creates a random key stream of
 * 8 bit bytes, using an RC4-like permutation cipher.
 */
class RandomByteStream {
    /**
     * Number of draws after which nextIndex reduces its candidate with a modulo, which ends its
     * retry loop: with 10, the eleventh and any later draw yields a value below modulus.
     */
    private static final int ROUNDS_THRESHOLD = 10;

    /**
     * Minimum key length accepted by seed; KEY_LENGTH * 16 = 256 is the size of the output buffer
     * and of each refill.
     */
    private static final int KEY_LENGTH = 16;
    /**
     * Size of the permutation table, mixState and keystreamBuffer; 256 lets every byte value, read
     * unsigned, be a valid index.
     */
    private static final int STATE_SIZE = 256;
    private static final int TABLE_SIZE = 256;

    // permutation table S
    private byte[] permutation;
    // stream generation state indices
    private byte outerIndex;
    /**
     * Like outerIndex, these indices are held as bytes, so additions wrap modulo 256 and, read
     * through toUnsigned, always land inside the permutation table.
     */
    private byte innerIndex;
    /**
     * Running total of table entries added in shuffle, used as a further index when mixing each
     * output byte.
     */
    private byte accumulator;
    /**
     * Holds the input byte of the previous shuffle step and picks one of the four positions
     * rotated in the next step.
     */
    private byte swapIndex;
    /**
     * Last output byte of shuffle; it picks a rotated position and a lookup index in the next
     * step, chaining each output to the one before.
     */
    private byte mixByte;
    /**
     * Bytes of keystreamBuffer not yet returned by nextByte, from 256 after a seed or refill down
     * to 0, which triggers the next refill.
     */
    private int remaining;


    // per-round output buffer
    private byte[] keystreamBuffer;
    // session key state register
    private byte[] mixState;
    /**
     * Receives the 16 SecureRandom bytes that nextByte seeds with when no seed has succeeded yet.
     */
    private byte[] key;

    // entropy source
    private Random random;

    // key schedule running sum
    private byte sum;
    /**
     * Read position in the key during the key schedule; absorbKey resets it to 0 and nextIndex
     * wraps it at the key length.
     */
    private int position;
    /**
     * The 512-byte table built in the constructor; seed copies 256 bytes from an offset of 0 to
     * 255, so the copy always stays inside it.
     */
    private byte[] initTable;
    /**
     * Becomes true only at the end of absorbKey; while false, nextByte seeds the object before
     * returning a byte.
     */
    private boolean initialized;

    /** Returns the unsigned value of a byte. */
    protected int toUnsigned(byte i) {
        // Maps -128..-1 to 128..255 and leaves 0..127 as is, e.g. -1 becomes 255, so bytes can
        // index 256-entry arrays.
        return (i < 0) ? i+256 : i;
    }

    /**
     * Allocates the state arrays and stores the fixed table; leaving initialized false defers
     * keying to the first seed or nextByte call.
     */
    RandomByteStream() {
        permutation = new byte[STATE_SIZE];
        keystreamBuffer = new byte[STATE_SIZE];
        mixState = new byte[STATE_SIZE];
        key = new byte[KEY_LENGTH];

        // fixed table; seed() copies a window of it into the output buffer
        byte[] expansionTable = new byte[512];

        expansionTable[0]=75;expansionTable[1]=70;expansionTable[2]=-114;expansionTable[3]=122;
        expansionTable[4]=81;expansionTable[5]=17 ;expansionTable[6]=-98 ;expansionTable[7]=-117;
        expansionTable[8]=-34;expansionTable[9]=41;expansionTable[10]=-29;expansionTable[11]=29;
        expansionTable[12]=68;expansionTable[13]=104;expansionTable[14]=-22;expansionTable[15]=123;

        expansionTable[16]=98;expansionTable[17]=-22;expansionTable[18]=20;expansionTable[19]=-56;
        expansionTable[20]=54;expansionTable[21]=-64;expansionTable[22]=9;expansionTable[23]=-81;
        expansionTable[24]=59;expansionTable[25]=-58;expansionTable[26]=112;expansionTable[27]=-43;
        expansionTable[28]=95;expansionTable[29]=125;expansionTable[30]=-103;expansionTable[31]=-35;

        expansionTable[32]=38;expansionTable[33]=-51;expansionTable[34]=101;expansionTable[35]=-88;
        expansionTable[36]=25;expansionTable[37]=-110;expansionTable[38]=-44;expansionTable[39]=18;
        expansionTable[40]=-126; expansionTable[41]=-4;expansionTable[42]=67;expansionTable[43]=44;
        expansionTable[44]=-78;expansionTable[45]=-83;expansionTable[46]=10;expansionTable[47]=-4;

        expansionTable[48]=-112;expansionTable[49]=87;expansionTable[50]=-29;expansionTable[51]=101;
        expansionTable[52]=88;expansionTable[53]=31;expansionTable[54]=12;expansionTable[55]=91;
        expansionTable[56]=-7;expansionTable[57]=85;expansionTable[58]=54;expansionTable[59]=43;
        expansionTable[60]=-84;expansionTable[61]=-119;expansionTable[62]=14;expansionTable[63]=97;

        expansionTable[64]=-120;expansionTable[65]=-69;expansionTable[66]=-118;expansionTable[67]=73;
        expansionTable[68]=-24;expansionTable[69]=49;expansionTable[70]=54;expansionTable[71]=73;
        expansionTable[72]=-22;expansionTable[73]=-44;expansionTable[74]=77;expansionTable[75]=-7;
        expansionTable[76]=103;expansionTable[77]=-68;expansionTable[78]=1;expansionTable[79]=-48;

        expansionTable[80]=21;expansionTable[81]=12;expansionTable[82]=120;expansionTable[83]=-120;
        expansionTable[84]=108;expansionTable[85]=51;expansionTable[86]=37;expansionTable[87]=-64;
        expansionTable[88]=-128;expansionTable[89]=-86;expansionTable[90]=22;expansionTable[91]=101;
        expansionTable[92]=20;expansionTable[93]=-60;expansionTable[94]=-111;expansionTable[95]=112;
        expansionTable[96]=0; expansionTable[97]=40;expansionTable[98]=-90;expansionTable[99]=0;

        expansionTable[100]=110;expansionTable[101]=-100;expansionTable[102]=30;expansionTable[103]=-52;
        expansionTable[104]=-90;expansionTable[105]=121;expansionTable[106]=8;expansionTable[107]=-73;
        expansionTable[108]=55;expansionTable[109]=-53;expansionTable[110]=29;expansionTable[111]=-122;
        expansionTable[112]=-19;expansionTable[113]=-30;expansionTable[114]=-32;expansionTable[115]=16;
        expansionTable[116]=36;expansionTable[117]=84;expansionTable[118]=-43;expansionTable[119]=-48;

        expansionTable[120]=-117;expansionTable[121]=48;expansionTable[122]=106;expansionTable[123]=-70;
        expansionTable[124]=24;
        expansionTable[125]=0;
        expansionTable[126]=-23;expansionTable[127]=62;
        expansionTable[128]=81;expansionTable[129]=-102;expansionTable[130]=21;expansionTable[131]=-100;
        expansionTable[132]=-51;expansionTable[133]=-126;expansionTable[134]=-125;expansionTable[135]=103;

        expansionTable[136]=47;expansionTable[137]=-32;expansionTable[138]=65;expansionTable[139]=24;
        expansionTable[140]=89;expansionTable[141]=-107;expansionTable[142]=59;expansionTable[143]=-64;
        expansionTable[144]=88;expansionTable[145]=94;expansionTable[146]=100;expansionTable[147]=-11;
        expansionTable[148]=117;expansionTable[149]=52;expansionTable[150]=12;expansionTable[151]=-35;

        expansionTable[152]=79;expansionTable[153]=124;expansionTable[154]=-98;expansionTable[155]=112;
        expansionTable[156]=1;expansionTable[157]=101;expansionTable[158]=76;expansionTable[159]=11;
        expansionTable[160]=-30;expansionTable[161]=40;expansionTable[162]=-110;expansionTable[163]=-105;
        expansionTable[164]=-119;expansionTable[165]=35;expansionTable[166]=-63;expansionTable[167]=-89;

        expansionTable[168]=121;expansionTable[169]=119;expansionTable[170]=-70;expansionTable[171]=72;
        expansionTable[172]=-15;expansionTable[173]=12;expansionTable[174]=63;expansionTable[175]=40;
        expansionTable[176]=-104;expansionTable[177]=-1;expansionTable[178]=123;expansionTable[179]=-4;
        expansionTable[180]=123;expansionTable[181]=56;expansionTable[182]=-51;expansionTable[183]=-99;

        expansionTable[184]=80;expansionTable[185]=-12;expansionTable[186]=-101;expansionTable[187]=-125;
        expansionTable[188]=40;expansionTable[189]=25;expansionTable[190]=71;expansionTable[191]=-111;

        expansionTable[192]=117;expansionTable[193]=-127;expansionTable[194]=46;expansionTable[195]=1;
        expansionTable[196]=4;expansionTable[197]=68;expansionTable[198]=-49;expansionTable[199]=-112;
        expansionTable[200]=-124;expansionTable[201]=90;expansionTable[202]=25;expansionTable[203]=-89;
        expansionTable[204]=4;expansionTable[205]=43;expansionTable[206]=55;expansionTable[207]=-79;
        expansionTable[208]=-37;expansionTable[209]=-43;expansionTable[210]=-101;expansionTable[211]=8;
        expansionTable[212]=122;expansionTable[213]=-105;expansionTable[214]=119;expansionTable[215]=-96;
        expansionTable[216] = 102; expansionTable[217] = 47; expansionTable[218] = 50; expansionTable[219] = -106; expansionTable[220] = 12; expansionTable[221] = 5; expansionTable[222] = 82; expansionTable[223] = -27; expansionTable[224] = -96; expansionTable[225] = -35; expansionTable[226] = -117; expansionTable[227] = -18; expansionTable[228] = -92; expansionTable[229] = 84; expansionTable[230] = -57; expansionTable[231] = 119; expansionTable[232] = -114; expansionTable[233] = 120; expansionTable[234] = -94; expansionTable[235] = -17; expansionTable[236] = 85; expansionTable[237] = -127; expansionTable[238] = 44; expansionTable[239] = 111; expansionTable[240] = -57; expansionTable[241] = 91; expansionTable[242] = 40; expansionTable[243] = 88; expansionTable[244] = -109; expansionTable[245] = 118; expansionTable[246] = 119; expansionTable[247] = -32; expansionTable[248] = -121; expansionTable[249] = 37; expansionTable[250] = 11; expansionTable[251] = -49; expansionTable[252] = -38; expansionTable[253] = -59; expansionTable[254] = 127; expansionTable[255] = -9; expansionTable[256] = 8; expansionTable[257] = 125; expansionTable[258] = -71; expansionTable[259] = 118; expansionTable[260] = 69; expansionTable[261] = 8; expansionTable[262] = 104; expansionTable[263] = -30; expansionTable[264] = 53; expansionTable[265] = -3; expansionTable[266] = -100; expansionTable[267] = 105; expansionTable[268] = -110; expansionTable[269] = -123; expansionTable[270] = -54; expansionTable[271] = 63; expansionTable[272] = -104; expansionTable[273] = 81; expansionTable[274] = 50; expansionTable[275] = -48; expansionTable[276] = 5; expansionTable[277] = 13; expansionTable[278] = -61; expansionTable[279] = 83; expansionTable[280] = 54; expansionTable[281] = -104; expansionTable[282] = -96; expansionTable[283] = -115; expansionTable[284] = -113; expansionTable[285] = -92; expansionTable[286] = 44; expansionTable[287] = 18; expansionTable[288] = 50; expansionTable[289] = -17; expansionTable[290] = -40; expansionTable[291] = 22; expansionTable[292] = -74; expansionTable[293] = 36; expansionTable[294] = 57; expansionTable[295] = 75; expansionTable[296] = 53; expansionTable[297] = -72; expansionTable[298] = -118; expansionTable[299] = 25; expansionTable[300] = 90; expansionTable[301] = 10; expansionTable[302] = -102; expansionTable[303] = 20; expansionTable[304] = -82; expansionTable[305] = 115; expansionTable[306] = 36; expansionTable[307] = -48; expansionTable[308] = -5; expansionTable[309] = 21; expansionTable[310] = -76; expansionTable[311] = -10; expansionTable[312] = 53; expansionTable[313] = -42; expansionTable[314] = 25; expansionTable[315] = 46; expansionTable[316] = -35; expansionTable[317] = -32; expansionTable[318] = 104; expansionTable[319] = -29; expansionTable[320] = -76; expansionTable[321] = -66; expansionTable[322] = -8; expansionTable[323] = -81; expansionTable[324] = -42; expansionTable[325] = -7; expansionTable[326] = 48; expansionTable[327] = 90; expansionTable[328] = -119; expansionTable[329] = 118; expansionTable[330] = -31; expansionTable[331] = 15; expansionTable[332] = 25; expansionTable[333] = 67; expansionTable[334] = -31; expansionTable[335] = 52; expansionTable[336] = -104; expansionTable[337] = -103; expansionTable[338] = -80; expansionTable[339] = -65; expansionTable[340] = 60; expansionTable[341] = -26; expansionTable[342] = 105; expansionTable[343] = 44; expansionTable[344] = -87; expansionTable[345] = 123; expansionTable[346] = -65; expansionTable[347] = 32; expansionTable[348] = -62; expansionTable[349] = 74; expansionTable[350] = 18; expansionTable[351] = -110; expansionTable[352] = 114; expansionTable[353] = 85; expansionTable[354] = 52; expansionTable[355] = -29; expansionTable[356] = 68; expansionTable[357] = -42; expansionTable[358] = 6; expansionTable[359] = 73; expansionTable[360] = -18; expansionTable[361] = -107; expansionTable[362] = -108; expansionTable[363] = 104; expansionTable[364] = 3; expansionTable[365] = -63; expansionTable[366] = -97; expansionTable[367] = -64; expansionTable[368] = -23; expansionTable[369] = 20; expansionTable[370] = -20; expansionTable[371] = -40; expansionTable[372] = 76; expansionTable[373] = 56; expansionTable[374] = -91; expansionTable[375] = 50; expansionTable[376] = 27; expansionTable[377] = 84; expansionTable[378] = -99; expansionTable[379] = 80; expansionTable[380] = 68; expansionTable[381] = 22; expansionTable[382] = -126; expansionTable[383] = -101; expansionTable[384] = -17; expansionTable[385] = 51; expansionTable[386] = 118; expansionTable[387] = -57; expansionTable[388] = 115; expansionTable[389] = -123; expansionTable[390] = -69; expansionTable[391] = 119; expansionTable[392] = -104; expansionTable[393] = -16; expansionTable[394] = -51; expansionTable[395] = -22; expansionTable[396] = -89; expansionTable[397] = 60; expansionTable[398] = -40; expansionTable[399] = -99; expansionTable[400] = -9; expansionTable[401] = 27; expansionTable[402] = 47; expansionTable[403] = 106; expansionTable[404] = 24; expansionTable[405] = -4; expansionTable[406] = 37; expansionTable[407] = -104; expansionTable[408] = 40; expansionTable[409] = 12; expansionTable[410] = -122; expansionTable[411] = 22; expansionTable[412] = -88; expansionTable[413] = -51; expansionTable[414] = -67; expansionTable[415] = 107; expansionTable[416] = 75; expansionTable[417] = 85; expansionTable[418] = -127; expansionTable[419] = 26; expansionTable[420] = 73; expansionTable[421] = -17; expansionTable[422] = 85; expansionTable[423] = 49; expansionTable[424] = -109; expansionTable[425] = -118; expansionTable[426] = 124; expansionTable[427] = -77; expansionTable[428] = 26; expansionTable[429] = -76; expansionTable[430] = 112; expansionTable[431] = 103; expansionTable[432] = -55; expansionTable[433] = 107; expansionTable[434] = 8; expansionTable[435] = 42; expansionTable[436] = 105; expansionTable[437] = 8; expansionTable[438] = -42; expansionTable[439] = -121; expansionTable[440] = -125; expansionTable[441] = 95; expansionTable[442] = 56; expansionTable[443] = -121; expansionTable[444] = 105; expansionTable[445] = -10; expansionTable[446] = 2; expansionTable[447] = -47; expansionTable[448] = 28; expansionTable[449] = -107; expansionTable[450] = 71; expansionTable[451] = 41; expansionTable[452] = 3; expansionTable[453] = -79; expansionTable[454] = -30; expansionTable[455] = -82; expansionTable[456] = -25; expansionTable[457] = -68; expansionTable[458] = 81; expansionTable[459] = -30; expansionTable[460] = 42; expansionTable[461] = -33; expansionTable[462] = 60; expansionTable[463] = 2; expansionTable[464] = -42; expansionTable[465] = -74; expansionTable[466] = -124; expansionTable[467] = -75; expansionTable[468] = 41; expansionTable[469] = 46; expansionTable[470] = 38; expansionTable[471] = -92; expansionTable[472] = 119; expansionTable[473] = -43; expansionTable[474] = 12; expansionTable[475] = -32; expansionTable[476] = -11; expansionTable[477] = -31; expansionTable[478] = 50; expansionTable[479] = -40; expansionTable[480] = -24; expansionTable[481] = -25; expansionTable[482] = 3; expansionTable[483] = -28; expansionTable[484] = -51; expansionTable[485] = -17; expansionTable[486] = 77; expansionTable[487] = -106; expansionTable[488] = -127; expansionTable[489] = 9; expansionTable[490] = 28; expansionTable[491] = -48; expansionTable[492] = 108; expansionTable[493] = 33; expansionTable[494] = 105; expansionTable[495] = -80; expansionTable[496] = 4; expansionTable[497] = -31; expansionTable[498] = -117; expansionTable[499] = 70; expansionTable[500] = 63; expansionTable[501] = -120; expansionTable[502] = -112; expansionTable[503] = 105; expansionTable[504] = 43; expansionTable[505] = -15; expansionTable[506] = -80; expansionTable[507] = -33; expansionTable[508] = 14; expansionTable[509] = -84; expansionTable[510] = 25; expansionTable[511] = -97;
        // After this the table is only read, by the copy in seed.
        initTable = expansionTable;
        initialized = false;
        // When the static skipFlag of regionweather is set, each construction also increments a
        // counter shared through DoubleList.
        if (regionweather.skipFlag) {
            DoubleList.sharedCounter++;
        }
    }

    /*
     * Picks an index from 0 to modulus for the key schedule,
     * driven by the key bytes and the running sum. After
     * ROUNDS_THRESHOLD tries the candidate is reduced modulo modulus.
     */
    private byte nextIndex(int modulus, byte[] pass, int length) {
        byte result = 0;
        int index = 1;
        int tries = 0;
        // A modulus of 0 needs no draw and returns 0 at once; this is the last step of absorbKey's
        // loop, and it leaves position and sum unchanged.
        if (modulus == 0) return (byte) 0;

        // smallest all-ones bit mask that covers modulus
        while (index < modulus) {
            // Example: modulus 5 grows the mask 1, 3, 7 and stops at 7; modulus 255 stops at 255.
            index = (index << 1) + 1;
        }

        do {
            // Each draw looks up the permutation entry at the running sum and adds the next key
            // byte, so both the key and the table being built steer the choice.
            sum = (byte) (toUnsigned(permutation[toUnsigned(sum)]) + pass[position++]);
            // At the end of the key, the position wraps to 0 and the key length is added to sum,
            // with the byte wrapping modulo 256.
            if (position >= length) {
                position = 0;
                sum += length;
            }
            // Masking keeps the candidate within 0..mask; with modulus 5 and mask 7, low bits
            // giving 6 fail the loop test and are redrawn, while 3 is accepted.
            result = (byte) ((byte) index & sum);
            tries = (byte) (tries + 1);
            // From the eleventh draw on, the candidate is reduced modulo modulus, giving a value
            // below modulus that ends the loop.
            if (tries > ROUNDS_THRESHOLD) {
                result = (byte) (toUnsigned(result) % modulus);
            }
        } while (toUnsigned(result) > modulus);

        // The result lies in 0..modulus inclusive when read unsigned.
        return result;
    }

    public byte nextByte() {
        byte value;

        // Without a prior successful seed, a 16-byte key from SecureRandom is used; seed then
        // sets initialized through absorbKey.
        if (!initialized) {
            random = new SecureRandom();
            random.nextBytes(key);
            seed(key);
        }


        // A refill runs a copy of mixState through shuffle and XORs that output back into
        // mixState, so the next refill starts from new input; the shuffled copy is what the
        // following 256 calls return.
        if (remaining == 0) {
            System.arraycopy(mixState, 0,keystreamBuffer, 0, KEY_LENGTH * 16);
            shuffle(keystreamBuffer, KEY_LENGTH * 16);
            for (int i = 0; i < KEY_LENGTH *16; i++) {
                mixState[i] = (byte) (keystreamBuffer[i] ^ mixState[i]);
            }
            remaining = KEY_LENGTH * 16;
        }

        // Reads the buffer front to back: remaining 256 gives index 0, and remaining 1 gives index
        // 255.
        value = keystreamBuffer[(KEY_LENGTH * 16) - (remaining)];
        remaining--;
        return value;
    }

    /*
    * Mixes data in place with the permutation state,
    * advancing the state for every byte.
    */
    private void shuffle(byte[] data, int length) {
        // j starts from the saved outerIndex, so the outer position continues where the previous
        // call stopped; the byte cast in the loop wraps it, e.g. 255 + 1 gives 0.
        int j=toUnsigned(outerIndex);
        int i=0;

        byte S_value, K_value;
        while (i < length) {
            // innerIndex advances by the entry at the current outer position before that position
            // moves on.
            innerIndex += permutation[toUnsigned(outerIndex)];
            outerIndex = (byte) ++j;
            // The four assignments rotate the entries at the mixByte, innerIndex, swapIndex and
            // outerIndex positions; S_value saves the first entry so that it lands at outerIndex.
            S_value = permutation[toUnsigned(mixByte)];

            permutation[toUnsigned(mixByte)] = permutation[toUnsigned(innerIndex)];
            permutation[toUnsigned(innerIndex)] = permutation[toUnsigned(swapIndex)];
            permutation[toUnsigned(swapIndex)] = permutation[toUnsigned(outerIndex)];
            permutation[toUnsigned(outerIndex)] = S_value;

            // accumulator adds the entry indexed by the value just moved, giving a third running
            // index.
            accumulator += permutation[toUnsigned(S_value)];

            // K_value is the entry at the sum of the inner and outer entries, masked to 0..255.
            K_value =  permutation[toUnsigned((byte) (permutation[toUnsigned(innerIndex)] +
                    permutation[toUnsigned(outerIndex)]&0xFF))];

            // The output XORs the input with K_value and with an entry reached through two lookups
            // driven by the swap, mix and accumulator entries; it also becomes the next mixByte.
            mixByte = (byte) (data[i] ^ K_value ^ permutation[toUnsigned(permutation[toUnsigned((byte) (permutation[toUnsigned(swapIndex)]+
                    permutation[toUnsigned(mixByte)] +permutation[toUnsigned(accumulator)] &0xFF))])]);
            // The unmixed input byte is kept as swapIndex before data[i] is overwritten, so the
            // next step depends on both the previous input and the previous output.
            swapIndex = data[i];
            data[i] = mixByte;
            i++;
        }
    }

    /*
    * This is the interface for using this class.
    * Fills the first length bytes of data with random bytes.
    */
    public void getBytes(byte[] data, int length) {
        // length must not exceed data.length, or the write past the end throws
        // ArrayIndexOutOfBoundsException; a length of 0 or less leaves data untouched and draws
        // nothing.
        int i=0;
        while (i < length) {
            data[i++] = nextByte();
        }
    }

    /*
     * Resets the state and runs the key schedule over
     * the given key bytes.
     */
    private void absorbKey(byte[] table) {
        // Cleared first, so the object counts as unkeyed until the schedule finishes.
        initialized = false;
        innerIndex = outerIndex = mixByte = accumulator = swapIndex =  0;

        // The schedule starts from the identity table, in which entry i holds i.
        for (int i = 0; i < STATE_SIZE; i++) {
            permutation[i] = (byte) i;
        }

        int i = STATE_SIZE - 1;

        // sum is not reset here, so the schedule also depends on the sum left by earlier key
        // schedules on this object.
        position = 0;
        // Walks from 255 down to 0 and swaps entry i with the entry at a drawn position in 0..i, a
        // Fisher-Yates style shuffle whose draws come from the key.
        while (i >= 0) {
            byte temp;
            byte value = nextIndex( i, table, table.length);
            temp = permutation[i];
            permutation[i] = permutation[toUnsigned(value)];
            permutation[toUnsigned(value)] = temp;
            i--;
        }

        // The stream indices then start from fixed positions of the keyed table, and mixByte from
        // the entry at the final running sum.
        outerIndex = permutation[1];
        innerIndex = permutation[3];
        accumulator = permutation[5];
        swapIndex = permutation[7];
        mixByte = permutation[toUnsigned(sum)];
        initialized = true;
    }

    /*
     * This is the interface for importing a key of at least
     * KEY_LENGTH bytes. Returns false if the key is null or too short.
     */
    public boolean seed(byte[] newkey) {
        boolean seeded = false;
        // Local accumulator, distinct from the field, which collects the offset into initTable.
        int accumulator =0;

        // A null or short key leaves all state untouched and returns false.
        if ((newkey == null) || (newkey.length < KEY_LENGTH)) { // Must be at least KEY_LENGTH

        } else {
            // lowest bits of the even key bytes select the offset into initTable
            for (int i = 0; i < KEY_LENGTH; i+=2) {
                // Bit i/2 of the offset is the low bit of key byte i for i = 0, 2, ..., 14, so the
                // offset is 0..255; if only bytes 0 and 4 are odd, the offset is 1 + 4 = 5.
                accumulator |= ((newkey[i] & 0x01) << i/2);
            }
            // mixState starts as 256 copies of the byte 204 (read signed as -52) and then absorbs
            // the shuffled window.
            fillBytes(mixState, 204, KEY_LENGTH *16);
            System.arraycopy(initTable, accumulator, keystreamBuffer, 0, KEY_LENGTH * 16);
            // absorbKey reads the whole key, while only the even bytes among the first 16 choose
            // the offset.
            absorbKey(newkey);
            // The window is copied before absorbKey but shuffled only after it, since shuffle
            // needs the keyed permutation and the indices that absorbKey sets.
            shuffle(keystreamBuffer, KEY_LENGTH * 16);
            for (int i = 0; i < KEY_LENGTH*16; i++) {
                mixState[i] = (byte) (keystreamBuffer[i] ^ mixState[i]);
            }

            seeded = true;
            // The shuffled window is returned by the next 256 nextByte calls before any refill.
            remaining = KEY_LENGTH * 16;
        }

        return seeded;
    }

    /*
    * Sets the first length bytes of data to val.
    */
    protected void fillBytes(byte[] data,  int val, int length) {
        // val is cast to byte, so only its low 8 bits are stored.
        for (int i=0;i < length;i++) {
            data[i] = (byte) val;
        }
    }
}
