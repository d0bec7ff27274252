/*
 * Runs single opcodes against a twelve-slot stack that an int array and an object array share
 * through one index, driven by a caller that sets the public operand fields before a call and
 * reads result or resultObject afterwards. Because stackTop serves both arrays, an int push and an
 * object push at the same depth land on the same slot number. The constructors place their
 * arguments in slots 8 to 11, above the working area, and opcodes 1, 42 and 44 copy slot 8 onto
 * the stack. Opcode 2 fixes readIndex so that opcodes 3 and 17 can then read slots upward from the
 * new top.
 */
package com.stripe.cots.aidlservice;

/**
 * Small stack machine with separate int and object operand stacks.
 * {@link #execute(int)} returns 0 when the opcode was handled, otherwise the opcode itself.
 */
public class StackMachine {

    /**
     * Each stack holds twelve slots, so any index past 11 throws ArrayIndexOutOfBoundsException,
     * and a push that reaches slot 8 replaces a constructor argument.
     */
    private final int[] intStack = new int[12];
    private final long[] longStack = new long[12];
    private final float[] floatStack = new float[12];
    private final double[] doubleStack = new double[12];
    private final Object[] objectStack = new Object[12];

    /**
     * Index of the next free slot, shared by every stack array. Pushes post-increment it and pops
     * pre-decrement it.
     */
    private int stackTop;
    /**
     * Stays -1 until opcode 2 runs. Opcodes 3 and 17 index with it directly, so calling them first
     * reads slot -1 and throws.
     */
    private int readIndex;
    public double doubleValue;
    public long longOperand;
    /**
     * Written by opcodes 3 and 12.
     */
    public Object resultObject;
    public float scratchFloat;
    /**
     * Pushed by opcode 4. Opcode 33 makes it the only element of the stack.
     */
    public Object objectOperand;
    /**
     * Written by opcodes 6, 17, 19, 22, 26 and 60.
     */
    public int result;
    public long scratchLong;
    public double doubleSlot;
    public float floatSlot;
    /**
     * Used by opcode 2 as a slot count to drop and by opcode 13 as a value to push.
     */
    public int intOperand;

    public StackMachine(Object primary) {
        this.objectStack[8] = primary;
        this.stackTop = 0;
        this.readIndex = -1;
    }

    /**
     * Slots 8 and 9 get the objects and slots 10 and 11 the ints. stackTop starts at 0, so the
     * first eight pushes leave them untouched.
     */
    public StackMachine(Object primary, Object secondary, int firstInt, int secondInt) {
        this.objectStack[8] = primary;
        this.objectStack[9] = secondary;
        this.intStack[10] = firstInt;
        this.intStack[11] = secondInt;
        this.stackTop = 0;
        this.readIndex = -1;
    }

    public StackMachine() {
        this.stackTop = 0;
        this.readIndex = -1;
    }

    public StackMachine(Object primary, Object secondary) {
        this.objectStack[8] = primary;
        this.objectStack[9] = secondary;
        this.stackTop = 0;
        this.readIndex = -1;
    }

    /**
     * Returns 0 for every listed opcode and the opcode itself otherwise. In forms such as
     * a[stackTop - 2] %= a[--stackTop], Java evaluates the left index before the right-hand
     * decrement, so the operation combines the second value with the top and pops one slot.
     */
    public int execute(int opcode) {
        switch(opcode) {
            case 1:
                this.objectStack[this.stackTop++] = this.objectStack[8];
                return 0;
            case 2:
                // With stackTop 5 and intOperand 2, both stackTop and readIndex become 3.
                this.readIndex = this.stackTop -= this.intOperand;
                return 0;
            case 3:
                // Reads the slot at readIndex, then clears it through readIndex - 1, because the
                // post-increment has already moved the index on.
                Object value = this.objectStack[this.readIndex++];
                this.objectStack[this.readIndex - 1] = null;
                this.resultObject = value;
                return 0;
            case 4:
                this.objectStack[this.stackTop++] = this.objectOperand;
                return 0;
            case 5:
                // The index is taken before the increment and the right side after it, so stackTop
                // - 2 is the old top. With stackTop 3, slot 2 is copied into slot 3 and stackTop
                // becomes 4.
                this.objectStack[this.stackTop++] = this.objectStack[this.stackTop - 2];
                return 0;
            case 6:
                Object popped = this.objectStack[--this.stackTop];
                this.objectStack[this.stackTop] = null;
                // Pops and clears the slot, then sets result to 0 for a non-null object and 1 for
                // null.
                this.result = popped != null ? 0 : 1;
                return 0;
            case 7:
                this.objectStack[this.stackTop - 1] = null;
                return 0;
            case 8:
                this.intStack[this.stackTop++] = 2;
                this.intStack[this.stackTop++] = 2;
                return 0;
            case 9:
                // With 7 in slot 0, 3 in slot 1 and stackTop 2, slot 0 becomes 7 % 3 = 1 and
                // stackTop drops to 1. A zero top throws ArithmeticException.
                this.intStack[this.stackTop - 2] %= this.intStack[--this.stackTop];
                return 0;
            case 10:
                this.objectStack[--this.stackTop] = null;
                return 0;
            case 11:
                // No stack change. Falls to the final return 0, as opcode 12 does.
                break;
            case 12:
                this.resultObject = this.objectStack[this.stackTop - 1];
                this.objectStack[this.stackTop - 1] = null;
                break;
            case 13:
                this.intStack[this.stackTop++] = this.intOperand;
                return 0;
            case 14:
                this.intStack[this.stackTop++] = 7;
                return 0;
            case 15:
                this.intStack[this.stackTop - 2] += this.intStack[--this.stackTop];
                return 0;
            case 16:
                // Duplicates the top, pushes 128 and takes the remainder, so a top of 300 becomes
                // 300 with 44 above it.
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                this.intStack[this.stackTop++] = 128;
                this.intStack[this.stackTop - 2] %= this.intStack[--this.stackTop];
                return 0;
            case 17:
                // Reads without popping. Each call advances readIndex by one slot.
                this.result = this.intStack[this.readIndex++];
                return 0;
            case 18:
                this.intStack[this.stackTop++] = 2;
                this.intStack[this.stackTop - 2] %= this.intStack[--this.stackTop];
                return 0;
            case 19:
                int top = this.intStack[--this.stackTop];
                // Sets result to 0 for a zero top, the reverse of opcode 22.
                this.result = top == 0 ? 0 : 1;
                return 0;
            case 20:
                this.intStack[this.stackTop++] = 99;
                this.intStack[this.stackTop - 2] += this.intStack[--this.stackTop];
                // Adds 99 to the top, then pushes a copy of the sum.
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                return 0;
            case 21:
                this.intStack[this.stackTop++] = 128;
                this.intStack[this.stackTop - 2] %= this.intStack[--this.stackTop];
                return 0;
            case 22:
                int flag = this.intStack[--this.stackTop];
                this.result = flag != 0 ? 0 : 1;
                return 0;
            case 23:
                this.intStack[this.stackTop++] = 113;
                return 0;
            case 24:
                // Leaves the sum in both of the top two slots and then pushes 128. A stack of 5
                // and 3 becomes 8, 8 and 128.
                this.intStack[this.stackTop - 2] += this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 2];
                this.intStack[this.stackTop++] = 128;
                return 0;
            case 25:
                this.objectStack[this.stackTop++] = null;
                return 0;
            case 26:
                this.result = this.intStack[--this.stackTop];
                return 0;
            case 27:
                this.intStack[this.stackTop++] = 1;
                return 0;
            case 28:
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 29:
                this.intStack[this.stackTop++] = 17;
                return 0;
            case 30:
                this.intStack[this.stackTop++] = 72;
                return 0;
            case 31:
                this.intStack[this.stackTop++] = 28;
                return 0;
            case 32:
                this.intStack[this.stackTop++] = 97;
                return 0;
            case 33:
                int last = this.stackTop - 1;
                // Clears every object slot below stackTop, then leaves objectOperand as the only
                // element in slot 0.
                for(int index = last; index >= 0; index--) {
                    this.objectStack[index] = null;
                }
                this.stackTop = 1;
                this.objectStack[0] = this.objectOperand;
                return 0;
            case 34:
                this.intStack[this.stackTop++] = 2;
                this.intStack[this.stackTop++] = 2;
                // Pushes 2 twice and then reduces them to 2 % 2, so the net effect is one pushed
                // 0.
                this.intStack[this.stackTop - 2] %= this.intStack[--this.stackTop];
                return 0;
            case 35:
                this.intStack[this.stackTop++] = 85;
                return 0;
            case 36:
                this.intStack[this.stackTop - 2] += this.intStack[this.stackTop - 1];
                this.intStack[this.stackTop - 1] = this.intStack[this.stackTop - 2];
                return 0;
            case 37:
                this.intStack[this.stackTop++] = 128;
                return 0;
            case 38:
                this.intStack[this.stackTop++] = 2;
                return 0;
            case 39:
                this.intStack[this.stackTop++] = 91;
                return 0;
            case 40:
                this.intStack[this.stackTop++] = 0;
                return 0;
            case 41:
                // Integer division truncates toward zero, so 7 over 2 gives 3. A zero top throws
                // ArithmeticException.
                this.intStack[this.stackTop - 2] /= this.intStack[--this.stackTop];
                return 0;
            case 42:
                this.objectStack[this.stackTop++] = null;
                this.objectStack[this.stackTop++] = this.objectStack[8];
                this.objectStack[this.stackTop++] = null;
                return 0;
            case 43:
                this.intStack[this.stackTop++] = 1;
                this.objectStack[this.stackTop++] = null;
                return 0;
            case 44:
                // Replaces the top object with the slot 8 argument without moving stackTop.
                this.objectStack[this.stackTop - 1] = this.objectStack[8];
                return 0;
            case 45:
                this.intStack[this.stackTop++] = 75;
                return 0;
            case 46:
                this.objectStack[this.stackTop++] = null;
                this.intStack[this.stackTop - 1] = ((int[])this.objectStack[this.stackTop - 1]).length;
                return 0;
            case 47:
                this.objectStack[this.stackTop++] = null;
                this.objectStack[this.stackTop++] = null;
                return 0;
            case 48:
                this.intStack[this.stackTop++] = 3;
                return 0;
            case 49:
                this.intStack[this.stackTop++] = 101;
                this.intStack[this.stackTop - 2] += this.intStack[--this.stackTop];
                return 0;
            case 50:
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                this.intStack[this.stackTop++] = 128;
                return 0;
            case 51:
                this.objectStack[this.stackTop++] = null;
                this.intStack[this.stackTop++] = 1;
                return 0;
            case 52:
                this.intStack[this.stackTop++] = 77;
                return 0;
            case 53:
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                return 0;
            case 54:
                this.intStack[this.stackTop++] = 83;
                return 0;
            case 55:
                this.intStack[this.stackTop++] = 33;
                return 0;
            case 56:
                this.objectStack[this.stackTop++] = null;
                this.intStack[this.stackTop - 1] = ((int[])this.objectStack[this.stackTop - 1]).length;
                this.objectStack[--this.stackTop] = null;
                return 0;
            case 57:
                this.intStack[this.stackTop++] = 37;
                return 0;
            case 58:
                this.intStack[this.stackTop++] = 94;
                return 0;
            case 59:
                this.intStack[this.stackTop++] = 2;
                this.intStack[this.stackTop - 2] %= this.intStack[--this.stackTop];
                this.objectStack[--this.stackTop] = null;
                return 0;
            case 60:
                // Copies the top into result without popping it.
                this.result = this.intStack[this.stackTop - 1];
                return 0;
            case 61:
                this.intStack[this.stackTop++] = 21;
                this.intStack[this.stackTop - 2] += this.intStack[--this.stackTop];
                return 0;
            case 62:
                this.intStack[this.stackTop++] = 63;
                this.intStack[this.stackTop - 2] += this.intStack[--this.stackTop];
                return 0;
            case 63:
                this.intStack[this.stackTop++] = 57;
                this.intStack[this.stackTop - 2] += this.intStack[--this.stackTop];
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                return 0;
            case 64:
                this.intStack[this.stackTop++] = 21;
                return 0;
            case 65:
                Object array = this.objectStack[this.stackTop - 1];
                this.objectStack[this.stackTop - 1] = null;
                this.intStack[this.stackTop - 1] = ((int[])array).length;
                // Writes the array length into the int slot at the old top, then lowers stackTop
                // to that slot index and clears its object.
                this.objectStack[this.stackTop = this.stackTop - 1] = null;
                return 0;
            case 66:
                this.intStack[this.stackTop++] = 91;
                this.intStack[this.stackTop - 2] += this.intStack[--this.stackTop];
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                return 0;
            case 67:
                this.intStack[this.stackTop++] = 59;
                return 0;
            case 68:
                this.intStack[this.stackTop++] = 45;
                return 0;
            case 69:
                this.intStack[this.stackTop++] = 34;
                return 0;
            case 70:
                this.intStack[this.stackTop++] = 66;
                return 0;
            case 71:
                this.intStack[this.stackTop++] = 54;
                return 0;
            case 72:
                this.intStack[this.stackTop - 2] %= this.intStack[--this.stackTop];
                // Applies the same remainder as opcode 9, then pops one more slot and clears its
                // object.
                this.objectStack[--this.stackTop] = null;
                return 0;
            case 73:
                this.intStack[this.stackTop++] = 11;
                return 0;
            case 74:
                this.intStack[this.stackTop++] = 73;
                this.intStack[this.stackTop - 2] += this.intStack[--this.stackTop];
                this.intStack[this.stackTop++] = this.intStack[this.stackTop - 2];
                return 0;
            default:
                // Hands unknown opcodes back unchanged so the caller can tell them from handled
                // ones.
                return opcode;
        }
        return 0;
    }
}
