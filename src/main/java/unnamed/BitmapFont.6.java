package unnamed;
import java.util.Vector;

public class BitmapFont {
   private static final int[]   BASE_TABLE;
   public static final int[][] PAGE_LAYOUTS;
   public static final int[]   FLAG_TABLE;
   private Vector    listeners;
   private int       originY;
   private int[]       cellStates;
   private int[]       cellCounts;
   public Vector       actionQueue;
   private static Vector pool;
   public static boolean isPaused;
   public static BitmapFont primary;
   public static BitmapFont secondary;
   public static BitmapFont aboutScreen;
   private int   cursor;
   private int   accumulatedTime;
   private int   count2;
   public int    bonusMultiplier;
   public int    bonusCount;
   public int[]   coins;
   public boolean[] done;
   public boolean[] cellHighlighted;
   public int   accumulated;
   public boolean[] actedSlots;
   public int   mode;
   public boolean cardComplete;
   public int[]   cellValues2;
   public boolean gameStarted;
   public int[]   buffer;
   public int   column;
   public int   cursorX;
   public boolean needsRedraw;
   public int   pendingRow;
   public boolean dirty2;
   public int   mode2;
   public char[][]   labels;
   public int   errorCode;

   // Inserts the event by priority and shows the hint or message that belongs to its type.
   public void enqueue( Event event ) {

      boolean inserted = false;

      for ( int i = 0; i < actionQueue.size(); i++ ) {

         Event queued = (Event)actionQueue.elementAt( i );

         if ( event.getPriority() < queued.getPriority() ) {

            inserted = true;
            actionQueue.insertElementAt( event, i );
            break;
         }
      }

      if ( !inserted ) {

         actionQueue.addElement( event );
      }

      if ( !GameScreen.isDebugMode() ) {

         switch ( event.getType() ) {

         case 1:
            if ( !dirty2 ) {

               showMessage( 1, 217, 0 );
               showMessage( 1, 218, 0 );
               break;
            }

            showMessage( 1, 238, 0 );
            break;

         case 2:
            if ( errorCode == 19 && !dirty2 ) {

               showMessage( 1, 216, 0 );
            }

            break;

         case 4:
            if ( !GameScreen.instance.isFlagSet( 2 ) ) {

               GameScreen.instance.setFlag( 2 );
               showMessage( 1, 213, 0 );
            }

            break;

         case 5:
            if ( !GameScreen.instance.isFlagSet( 128 ) ) {

               GameScreen.instance.setFlag( 128 );
               showMessage( 1, 221, 0 );
            }

            break;

         case 7: {
            if ( !GameScreen.instance.isFlagSet( 1 ) ) {

               GameScreen.instance.setFlag( 1 );
               showMessage( 2, 288, 0 );
            }
            else {

               showMessage( 1, 212, 0 );
            }

            // pairs of effect id and text id
            int[] pairs = { 0, 242, 6, 243, 7, 244, 9, 245, 11, 246, 10, 248, 8, 249, 12, 256, 13, 250, 14, 251, 2, 252,
               4, 247, 3, 253, 1, 254, 5, 255 };
            boolean appended = false;
            StringBuffer names = new StringBuffer();

            for ( int k = 0; k < pairs.length; k += 2 ) {

               if ( GameScreen.instance.hasEffect( GameScreen.instance.dataPosition, pairs[ k ] ) ) {

                  if ( appended ) {

                     names.append( ", " );
                  }

                  names.append( ( (TextScreen)GameScreen.instance ).getText( pairs[ k + 1 ], labels, 4 ) );
                  appended = true;
               }
            }

            showMessageText( 7, 241, 0, names.toString().toCharArray() );
            break;
         }

         case 8:
            if ( !GameScreen.instance.isFlagSet( 4 ) ) {

               int k;
               for ( k = 0; k < 5 && getCellCode( k ) != 101; k++ ) {
               }

               if ( k < 5 ) {

                  GameScreen.instance.setFlag( 4 );
                  showMessage( 4, 290, k );
               }
            }

            if ( !GameScreen.instance.isFlagSet( 2 ) ) {

               column = 0;
               cursorX = 2;
               showMessage( 3, 289, 10 );
            }

            break;

         case 9:
            if ( GameScreen.instance.isFlagSet( 16 ) ) {

               if ( Math.abs( GameScreen.instance.random.nextInt() ) % 100 < 20 ) {

                  showMessage( 1, 223, 0 );
               }

               break;
            }

            GameScreen.instance.setFlag( 16 );
            showMessage( 4, 292, event.getSlotValue() );
            break;

         case 10:
            if ( event.getKind() != 3 ) {

               if ( event.getKind() == 4 ) {

                  showMessage( 1, 227, event.getAmount() * 4 );
               }

               break;
            }

            showMessage( 1, 226, event.getAmount() * 3 );
            break;

         case 14:
            showMessage( 1, 215, 0 );
            break;

         case 15:
            if ( !GameScreen.instance.isFlagSet( 8 ) ) {

               GameScreen.instance.setFlag( 8 );
               showMessage( 3, 291, event.getSlots() );
               break;
            }

            showMessage( 1, 222, 0 );
            break;

         case 16:
            if ( event.getSlotValue() == -1 ) {

               if ( GameScreen.instance.isFlagSet( 64 ) ) {

                  if ( Math.abs( GameScreen.instance.random.nextInt() ) % 100 < 20 ) {

                     showMessage( 1, 225, 0 );
                  }

                  break;
               }

               GameScreen.instance.setFlag( 64 );
               showMessage( 3, 293, event.getSlots() );
               break;
            }

            if ( GameScreen.instance.isFlagSet( 32 ) ) {

               if ( Math.abs( GameScreen.instance.random.nextInt() ) % 100 < 20 ) {

                  showMessage( 1, 225, 0 );
               }

               break;
            }

            GameScreen.instance.setFlag( 32 );
            showMessage( 4, 294, event.getSlotValue() );
            break;

         case 17:
            if ( event.getSlotValue() != -1 ) {

               if ( !GameScreen.instance.isFlagSet( 256 ) ) {

                  GameScreen.instance.setFlag( 256 );
                  showMessage( 4, 295, event.getSlotValue() );
               }

               break;
            }

            if ( !GameScreen.instance.isFlagSet( 512 ) ) {

               GameScreen.instance.setFlag( 512 );
               showMessage( 3, 296, event.getSlots() );
               break;
            }

            showMessage( 1, 230, 0 );
            break;

         case 18:
            if ( event.getMode() == 1 ) {

               if ( !GameScreen.instance.isFlagSet( 1024 ) ) {

                  GameScreen.instance.setFlag( 1024 );

                  if ( event.getSlots() == -1 ) {

                     showMessage( 4, 297, event.getSlotValue() );
                  }

                  break;
               }

               showMessage( 1, 228, event.getSlotValue() );
               break;
            }

            showMessage( 1, 229, event.getSlotValue() );
            break;

         case 20:
            switch ( event.getSubtype() ) {

            case 1:
               showMessage( 1, 219, 0 );
               break;
            }

            break;

         case 21:
            showMessage( 1, 220, 0 );
            break;

         case 22:
            showMessage( 1, 224, 0 );
            break;

         case 23:
            showMessage( 1, 231, event.getParam() );
            break;

         case 24:
            showMessage( 1, 232, event.getExtra() );
            break;

         case 25:
            showMessage( 1, 233, 0 );
            break;

         case 26:
            if ( event.getSlotValue() == -1 && event.getSlots() == -1 ) {

               showMessage( 1, 234, 0 );
               break;
            }

            if ( event.getState() != 0 ) {

               showMessage( 1, 235, 0 );
               break;
            }

            showMessage( 1, 234, 0 );
            break;

         case 27:
            showMessage( 1, 236, 0 );
            break;

         case 28:
            showMessage( 1, 237, 0 );
            break;

         case 37:
            showMessage( 1, 214, 0 );
            break;
         }
      }
      else {

         switch ( event.getType() ) {

         case 1:
            if ( coins[ 1 ] != coins[ 0 ] ) {

               if ( coins[ 1 ] <= coins[ 0 ] ) {
               }

               showMessage( 6, -1, 0 );
               break;
            }

            showMessage( 5, 192, 0 );
            break;

         case 2:
            if ( GameScreen.instance.adIndex == 1 ) {

               showMessage( 6, -1, 0 );
            }

            break;

         case 7:
            showMessage( 6, -1, 0 );
            break;

         case 37:
            if ( event.getDelay() != 0 ) {
            }

            showMessage( 6, -1, 0 );
            break;
         }
      }

      if ( event.getType() == 16 && event.getSlotValue() == -1 ) {

         Event followUp = Event.create( 42 );
         followUp.initSlots( event.getSlots() );
         followUp.setSlotValue( -1 );
         followUp.handleKey( GameScreen.instance.adIndex );
         enqueue( followUp );
      }
   }

   private int pickSlot( int expected ) {

      int code = GameScreen.instance.lookupItemNibble( GameScreen.instance.dataPosition, errorCode, expected );

      switch ( code ) {

      case 1:
         if ( GameScreen.instance.isFlagSet( 2 ) ) {

            code = -1;
         }

         break;

      case 4:
         if ( GameScreen.instance.isFlagSet( 16 ) ) {

            code = -1;
         }

         break;

      case 5:
         if ( GameScreen.instance.isFlagSet( 4 ) ) {

            code = -1;
         }

         break;

      case 6:
         if ( GameScreen.instance.isFlagSet( 32 ) ) {

            code = -1;
         }

         break;

      case 7:
         if ( GameScreen.instance.isFlagSet( 1024 ) ) {

            code = -1;
         }

         break;

      case 8:
         if ( GameScreen.instance.isFlagSet( 512 ) ) {

            code = -1;
         }

         break;
      }

      int result = -1;

      while ( result == -1 ) {

         if ( code != -1 ) {

            switch ( code ) {

            case 1:
               result = cellValues2[ 10 + expected ];
               break;

            case 4:
               result = 100;
               break;

            case 5:
               result = 101;
               break;

            case 6:
               result = 102;
               break;

            case 7:
               result = 104;
               break;

            case 8:
               result = 107;
               break;
            }
         }

         if ( result == -1 ) {

            int n = Math.abs( GameScreen.instance.random.nextInt() );
            int n2 = 0;

            for ( int i = 100; i < 111; i++ ) {

               n2 = n2 + lookupBits( GameScreen.instance.dataPosition, expected, i );
            }

            n %= 15 + n2;

            int pick;

            if ( 15 <= n ) {

               int j = n - 15;

               for ( pick = 100; pick < 111; pick++ ) {

                  int bits = lookupBits( GameScreen.instance.dataPosition, expected, pick );

                  if ( 0 < bits ) {

                     if ( j <= 0 || j - ( bits - 1 ) <= 0 ) {

                        break;
                     }

                     j -= bits;
                  }
               }
            }
            else {

               pick = n + ( 15 * expected + 1 );
            }

            if ( code != -1 ) {

               check: {

                  int candidate;

                  switch ( code ) {

                  case 0:
                     break check;

                  case 3:
                     if ( pick == 100 ) {

                        candidate = pick;
                        break;
                     }
                     // falls through

                  case 2:
                     candidate = result;
                     break;

                  default:
                     continue;
                  }

                  if ( pick != 101 ) {

                     result = candidate;
                  }
                  else {

                     result = pick;
                  }
               }

               if ( pick > 75 ) {

                  continue;
               }
            }
            else {

               // these picks need the matching effect, otherwise another one is drawn
               switch ( pick ) {

               case 103:
                  if ( GameScreen.instance.hasEffect( GameScreen.instance.dataPosition, 2 ) ) {

                     result = pick;
                  }

                  continue;

               case 104:
                  if ( GameScreen.instance.hasEffect( GameScreen.instance.dataPosition, 5 ) ) {

                     result = pick;
                  }

                  continue;

               case 105:
               case 106:
               case 107:
                  if ( GameScreen.instance.hasEffect( GameScreen.instance.dataPosition, 1 ) ) {

                     result = pick;
                  }

                  continue;

               case 108:
                  if ( GameScreen.instance.hasEffect( GameScreen.instance.dataPosition, 4 ) ) {

                     result = pick;
                  }

                  continue;

               case 109:
                  if ( GameScreen.instance.hasEffect( GameScreen.instance.dataPosition, 3 ) ) {

                     result = pick;
                  }

                  continue;
               }
            }

            result = pick;
         }
      }

      return result;
   }

   public void fillSlots( int n ) {

      int limit = 12;

      if ( GameScreen.instance.hasEffect( GameScreen.instance.dataPosition, 6 ) ) {

         limit = 24;
      }

      int matchCount = 0;

      for ( int i = 0; i < limit; i++ ) {

         if ( !cellHighlighted[ i ] ) {

            int j = 0;
            while ( j < PAGE_LAYOUTS[ i ].length && isFilled( PAGE_LAYOUTS[ i ][ j ] ) ) {

               j++;
            }

            if ( j == PAGE_LAYOUTS[ i ].length ) {

               int n2 = 1000 << matchCount;
               Event matchEvent = Event.create( 5 );
               matchEvent.initSlots( n );
               matchEvent.setValueAt( n2, getCount( GameScreen.instance.adIndex ) );
               matchEvent.setSlotLimit( i );
               matchEvent.handleKey( GameScreen.instance.adIndex );
               enqueue( matchEvent );
               cellHighlighted[ i ] = true;
               GameScreen.instance.onRelease();
               matchCount++;

               if ( testBit( i ) ) {

                  bonusCount++;

                  Event multiplyEvent = Event.create( 35 );
                  multiplyEvent.initSlots( n );
                  multiplyEvent.setSlotCount( i );
                  multiplyEvent.setValueAt( n2, getCount( GameScreen.instance.adIndex ) );
                  multiplyEvent.setSlotLimit( i );
                  multiplyEvent.handleKey( GameScreen.instance.adIndex );
                  enqueue( multiplyEvent );
               }
            }
         }
      }

      if ( !GameScreen.instance.hasAchievement( 0 ) && 4 <= matchCount && GameScreen.instance.adIndex == 0 ) {

         Event achievement = Event.create( 20 );
         achievement.setSlotFlag( 0 );
         enqueue( achievement );
      }

      accumulated = accumulated + matchCount;

      if ( !GameScreen.instance.hasAchievement( 4 ) && 10 <= accumulated && GameScreen.instance.adIndex == 0 ) {

         Event achievement = Event.create( 20 );
         achievement.setSlotFlag( 4 );
         enqueue( achievement );
      }

      if ( !GameScreen.instance.hasAchievement( 8 ) && 1000 <= GameScreen.instance.keysFound && GameScreen.instance.adIndex == 0 ) {

         Event achievement = Event.create( 20 );
         achievement.setSlotFlag( 8 );
         enqueue( achievement );
      }
   }

   public void handleCommand( String cmd ) {

      if ( mode2 == 0 ) {

         boolean flag = false;

         if ( cmd.equals( "#1138" ) ) {

            mode = 0;
            flag = true;
         }

         else if ( cmd.equals( "#0971" ) ) {

            addScore( 0, 2000000 );
         }

         else if ( cmd.equals( "#0179" ) ) {

            if ( GameScreen.isDebugMode() ) {

               addScore( 1, 2000000 );
            }

         }

         else if ( cmd.equals( "#1224" ) ) {

            errorCode = 18;
            mode2 = -1;
            gameStarted = false;
            enqueue( Event.create( 3 ) );
         }

         else if ( cmd.equals( "#1976" ) ) {

            addScore( 0, 10000 );
         }

         else if ( cmd.equals( "#0666" ) ) {

            flag = true;
            mode = 3;
         }

         else if ( cmd.equals( "#2274" ) ) {

            isPaused = true;
         }

         else if ( cmd.equals( "#1313" ) ) {

            flag = true;
            mode = 1;
         }

         else if ( cmd.equals( "#1309" ) ) {

            flag = true;
            mode = 2;
         }

         else if ( cmd.equals( "#4260" ) ) {

            if ( buffer[ 0 ] < 4 ) {

               buffer[ 0 ]++;
            }
         }

         else if ( cmd.equals( "#1999" ) ) {

            pendingRow = 5;
         }

         else if ( cmd.equals( "#6660" ) ) {

            done[ 0 ] = true;
            Event event = Event.create( 26 );
            event.setFrame( 1 );
            event.setSlotValue( -1 );
            event.initSlots( -1 );
            enqueue( event );
         }

         else if ( cmd.equals( "#1317" ) ) {

            flag = true;
            mode = 5;
         }

         else if ( cmd.equals( "#376478667" ) ) {

            if ( bonusMultiplier == 32768 ) {

               bonusMultiplier = 16711680;
            }
            else {

               bonusMultiplier = 32768;
            }
         }

         else if ( cmd.equals( "#1319" ) ) {

            mode = 7;
            flag = true;
         }

         else if ( cmd.equals( "#1318" ) ) {

            flag = true;
            mode = 6;
         }

         else if ( cmd.equals( "#1428" ) ) {

            flag = true;
            mode = 4;
         }

         else if ( cmd.equals( "#2273" ) ) {

            for ( int i = 0; i < 25; i++ ) {

               cellValues2[ i ] = -1;
            }

            needsRedraw = true;
            cardComplete = true;
            dirty2 = true;
            bonusCount = GameScreen.instance.countSetBits( GameScreen.instance.dataPosition );
            Event event = Event.create( 21 );
            event.setValueAt( 10000 + 2500 * ( 20 - errorCode ), getCount( 0 ) );
            event.handleKey( 0 );
            event.initSlots( 12 );
            enqueue( event );
            mode2 = -1;
            gameStarted = false;
         }

         if ( flag ) {

            enqueue( Event.create( 6 ) );
         }
      }
   }

   public void emitBranch() {

      int i = 0;

      int[] entries = new int[ 6 ];

      if ( buffer[ 0 ] > 0 ) {

         entries[ i++ ] = 177;
         entries[ i++ ] = 29;
      }

      if ( GameScreen.isDebugMode() ) {

         if ( coins[ 0 ] > coins[ 1 ] ) {

            entries[ i++ ] = 175;
            entries[ i++ ] = 1;
         }
      }
      else if( dirty2) {
         entries[ i++ ] = 175;
         entries[ i++ ] = 1;
      }
      if ( entries[ 0 ] == 177 && 20 - errorCode == buffer[ 0 ] ) {

         enqueue( Event.create( 29 ) );
      }
      else if ( i != 0 ) {

         entries[ i++ ] = 176;
         entries[ i++ ] = 30;
         int[] trimmed = new int[ i ];

         for ( int n2 = 0; n2 < i; n2++ ) {

            trimmed[ n2 ] = entries[ n2 ];
         }

         Event target = Event.create( 13 );
         target.setFrameIndex( 178 );
         target.setCount( calcReward( 0, 20 - errorCode ) );
         target.setIndex( 5 );
         target.setInts( trimmed );
         enqueue( target );
      }
      else {

         enqueue( Event.create( 30 ) );
      }
   }

   public boolean tryPlace( int n, Event event ) {

      boolean flag = false;
      int n2 = GameScreen.instance.getUnitRank( GameScreen.instance.dataPosition );

      if ( !isPaused ) {

         if ( n2 != n ) {

            byte[] data = GameScreen.instance.rawData;

            if ( data != null ) {

               for ( int n3 = 0; n3 < data.length; n3 += 2 ) {

                  if ( n == data[ n3 ] ) {

                     byte value = data[ n3 + 1 ];

                     if ( value != 112 || GameScreen.isDebugMode() ) {

                        if ( value != 104 || GameScreen.instance.isFlagSet( 1024 ) && 0 >= pendingRow ) {

                           if ( value == 109 ) {

                              if ( errorCode != 19 ) {

                                 if ( getOffset( GameScreen.instance.adIndex ) >= 4 ) {

                                    break;
                                 }
                              }
                              else {

                                 value = (byte)100;
                              }
                           }

                           cellValues2[ n ] = value;
                           queueOrder( n, value );
                           flag = true;
                        }
                     }

                     break;
                  }
               }
            }
         }
         else {

            event.setValueAt( event.getLow() + 100 * ( 20 - errorCode ), event.getStepCount() );
            cellValues2[ n ] = 110;
            queueOrder( n, 110 );
            flag = true;
         }
      }
      else {

         int n3 = 0;

         for ( int n4 = 0; n4 < cellValues2.length; n4++ ) {

            if ( cellValues2[ n4 ] < 100 ) {

               n3++;
               queueOrder( n4, 112 );
            }

            if ( n3 == 2 ) {

               break;
            }
         }

         isPaused = false;
         flag = true;
      }

      return flag;
   }

   public void addSubTask( int n, int[] ints, int n2, int n3, int n4 ) {

      BitmapFont bitmapFont = new BitmapFont( false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false );

      switch ( n2 ) {

      case 0:
         aboutScreen.addParticles( 1, aboutScreen.getCenterX( n % 5 ), aboutScreen.getCenterY( n / 5 ), -256 );
         break;

      case 3:
         if ( listeners.isEmpty() ) {

            for ( int j = 0; j < ints.length; j++ ) {

               aboutScreen.addParticles( 1, aboutScreen.getCenterX( ints[ j ] % 5 ), aboutScreen.getCenterY( ints[ j ] / 5 ), 0 );
            }
         }
      }

      bitmapFont.setSlot( 0, ints );
      ( (int[])bitmapFont.getSlot( 7 ) )[ 0 ] = n2;
      ( (long[])bitmapFont.getSlot( 8 ) )[ 0 ] = 0L;
      ( (long[])bitmapFont.getSlot( 1 ) )[ 0 ] = 0L;
      ( (boolean[])bitmapFont.getSlot( 5 ) )[ 0 ] = true;
      ( (boolean[])bitmapFont.getSlot( 6 ) )[ 0 ] = true;
      ( (int[])bitmapFont.getSlot( 9 ) )[ 0 ] = n3;
      ( (int[])bitmapFont.getSlot( 10 ) )[ 0 ] = n4;

      if ( n2 == 2 ) {

         n = ints[ ints.length - 1 ];
      }

      switch ( n2 ) {

      case 3:

         ( (boolean[])bitmapFont.getSlot( 6 ) )[ 0 ] = true;
         ( (int[])bitmapFont.getSlot( 2 ) )[ 0 ] = 0;
         break;

      case 4:
         ( (int[])bitmapFont.getSlot( 2 ) )[ 0 ] = 0;
         break;

      default:
         for ( int k = 0; k < ints.length; k++ ) {

            if ( ints[ k ] == n ) {

               ( (int[])bitmapFont.getSlot( 2 ) )[ 0 ] = k;
               ( (int[])bitmapFont.getSlot( 4 ) )[ 0 ] = k;
               ( (int[])bitmapFont.getSlot( 3 ) )[ 0 ] = k;
            }
         }
      }

      listeners.addElement( bitmapFont );
   }

}
