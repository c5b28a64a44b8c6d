/*
 * Runs staff freeze sessions on a Minecraft server. On enable it registers listeners and command
 * executors and prepares the location and message configs, and its own onCommand handles the
 * freeze command. A freeze records the staff member and target in HashMapControllo, announces it,
 * moves the target to the spawnControllato point and the staff member to the spawnMod point, then
 * sends the staff member clickable verdict options. Running the same command on a target already
 * recorded as a value ends that session and sends the sender and the target to the spawnAC point.
 * Every player-facing text is read from config.yml by key, with & colour codes and the %PLAYER%
 * and %STAFFER% placeholders.
 */
package fr.bradebex.screenshare;

import Commands.PremiumFreeze;
import Commands.SpawnAC;
import Commands.SpawnControllato;
import Commands.SpawnModeratore;

import Config.LocationConfig;

import Events.OnPlayerBreak;
import Events.OnPlayerChat;
import Events.OnPlayerDisconnect;
import Events.OnPlayerExecuteCommand;

import HashMap.HashMapControllo;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

    /**
     * Static handle that other classes reach through getInstance; it stays null until onEnable
     * assigns it.
     */
    public static main instance;

    //Getting an instance of the Plugin Main Class
    public static main getInstance(){
        return instance;
    }

    @Override
    public void onEnable() {
        // Assigned before any listener or executor is created, so any of them that call
        // getInstance while being built already see the plugin.
        instance = this;
        //Enabling Listeners/Events
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerChat(), this);

        //Registering Commands
        getCommand("setcheater").setExecutor(new SpawnControllato());
        getCommand("setstaffer").setExecutor(new SpawnModeratore());
        getCommand("setfinish").setExecutor(new SpawnAC());
        // The freeze command gets no executor here, so Bukkit routes it to this class's onCommand.
        getCommand("Premiumfreeze").setExecutor(new PremiumFreeze());

        //Register Events
        Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerExecuteCommand(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerDisconnect(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerBreak(), this);





        // LocationConfig is set up at enable time because every freeze and unfreeze reads spawn
        // coordinates from it.
        LocationConfig.getInstance().setup(this);
        // copyDefaults merges the defaults bundled in the jar's config.yml into the loaded config,
        // so keys missing from the server's file still resolve.
        getConfig().options().copyDefaults(true);
        // Writes the bundled config.yml only when no file exists yet, which leaves an edited file
        // untouched.
        saveDefaultConfig();

        // Saving and then reloading writes the merged defaults to disk and reads the file back, so
        // later getConfig calls see the stored state.
        saveConfig();
        reloadConfig();


    }

    /**
     * Handles each command of this plugin that has no executor of its own, and acts only on
     * freeze. The ss.use check runs before the name check, so a sender without that permission
     * gets the Nopermissions text whatever the command.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        //Checking their permissions
        if(!sender.hasPermission("ss.use")){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  getConfig().getString("Nopermissions")));
            return true;
        }
        //Getting the target according to the command
        if (cmd.getName().equalsIgnoreCase("freeze")) {
            // Only a player can hold a session: the pair is teleported and keyed by the staff player.
            if(!(sender instanceof Player)) {
                // A non-player sender gets an empty line back and nothing else happens.
                sender.sendMessage("");
                return true;
            }
            if(args.length == 0) {
                // Returning true suppresses Bukkit's plugin.yml usage text, so this line is the
                // only feedback.
                sender.sendMessage("Use /control [player]");
                return true;

            }
                // Looks up an online player by the first argument; any further arguments are
                // ignored.
                Player target = Bukkit.getServer().getPlayer(args[0]);
                if(target == null ){
                    // GRAY only shows if the configured text does not begin with its own colour
                    // code.
                    sender.sendMessage(ChatColor.GRAY + ChatColor.translateAlternateColorCodes('&',  getConfig().getString("PlayerNotFound")));
                    return true;
                }
                // Stops a staff member from freezing themselves.
                if(target == sender) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  getConfig().getString("NoYourself").replaceAll("%PLAYER%", target.getName())));
                    return true;
                }
                // This check comes before the session check, so a target with ss.bypass can be
                // neither frozen nor unfrozen through this command.
                if (target.hasPermission("ss.bypass")) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  getConfig().getString("PlayerBypass").replaceAll("%PLAYER%", target.getName())));
                    return true;

                }

                //Unfreezing the target
                if(HashMapControllo.containsValue(target)) {

                    // The session is keyed by whoever froze the target, which may be another staff member.
                    HashMapControllo.removechat(HashMapControllo.getKey(target), target);

                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  getConfig().getString("CheckerUnFreezed").replaceAll("%PLAYER%", target.getName())));


                    // The cast holds because non-player senders returned earlier. Only the sender
                    // and the target are moved, so if another staff member opened the session,
                    // that member stays where they are.
                    Player s = (Player) sender;

                    s.teleport(new Location(Bukkit.getServer().getWorld(LocationConfig.getInstance().getLocation().getString("spawnAC.world")),
                            LocationConfig.getInstance().getLocation().getDouble("spawnAC.x"),
                            LocationConfig.getInstance().getLocation().getDouble("spawnAC.y"),
                            LocationConfig.getInstance().getLocation().getDouble("spawnAC.z"),
                            (float) LocationConfig.getInstance().getLocation().getDouble("spawnAC.yaw"),
                            (float) LocationConfig.getInstance().getLocation().getDouble("spawnAC.pitch")));

                    // Both players end at the same spawnAC point, which is read fresh from the
                    // location config on each call.
                    target.teleport(new Location(Bukkit.getServer().getWorld(LocationConfig.getInstance().getLocation().getString("spawnAC.world")),
                            LocationConfig.getInstance().getLocation().getDouble("spawnAC.x"),
                            LocationConfig.getInstance().getLocation().getDouble("spawnAC.y"),
                            LocationConfig.getInstance().getLocation().getDouble("spawnAC.z"),
                            (float) LocationConfig.getInstance().getLocation().getDouble("spawnAC.yaw"),
                            (float) LocationConfig.getInstance().getLocation().getDouble("spawnAC.pitch")));


                    return true;
                }

                //Freezing the target
                HashMapControllo.addchat(sender, target);

                // Each freeze sends three texts in order: a confirmation to the sender, a
                // broadcast to everyone naming the target and the sender, then the instruction
                // text to the target.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  getConfig().getString("SuspectFreezed").replaceAll("%PLAYER%", target.getName())));
                //Sending the broadcastmessage
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("GlobalControl").replaceAll("%PLAYER%", target.getName()).replaceAll("%STAFFER%", sender.getName())));
                target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("MessageUnderSS")));



                // Closes whatever inventory the target has open before the teleport.
                target.closeInventory();

                //Teleport the target to a location defined in the config
                target.teleport(new Location(Bukkit.getServer().getWorld(LocationConfig.getInstance().getLocation().getString("spawnControllato.world")),
                        LocationConfig.getInstance().getLocation().getDouble("spawnControllato.x"),
                        LocationConfig.getInstance().getLocation().getDouble("spawnControllato.y"),
                        LocationConfig.getInstance().getLocation().getDouble("spawnControllato.z"),
                        (float) LocationConfig.getInstance().getLocation().getDouble("spawnControllato.yaw"),
                        (float) LocationConfig.getInstance().getLocation().getDouble("spawnControllato.pitch")));


                //STAFFER
                //Teleport the staff to a location defined in the config
                Player s = (Player) sender;
                // The staff member goes to the separate spawnMod point, so the two players end up
                // at two different configured locations.
                s.teleport(new Location(Bukkit.getServer().getWorld(LocationConfig.getInstance().getLocation().getString("spawnMod.world")),
                        LocationConfig.getInstance().getLocation().getDouble("spawnMod.x"),
                        LocationConfig.getInstance().getLocation().getDouble("spawnMod.y"),
                        LocationConfig.getInstance().getLocation().getDouble("spawnMod.z"),
                        (float) LocationConfig.getInstance().getLocation().getDouble("spawnMod.yaw"),
                        (float) LocationConfig.getInstance().getLocation().getDouble("spawnMod.pitch")));


                // Header line shown to the staff member just before the clickable options.
                s.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("OptionsForPlayer").replaceAll("%PLAYER%", target.getName())));

            // The clickable option lines go only to the staff member, never to the target. The first
            // three run a config-defined command with %PLAYER% filled in; clean releases the target.
            TextComponent cheating = new TextComponent(ChatColor.translateAlternateColorCodes('&', getConfig().getString("CheatingChat")));
            cheating.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&',  getConfig().getString("CheatingHover"))).create()));
            cheating.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ss " + target.getName()));
            // setClickEvent replaces the click event set on the line above, so this call decides
            // what a click runs. For example, with CheatingBan set to "ban %PLAYER%" and a target
            // named Player1, a click runs /ban Player1. The hover text is kept.
            cheating.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + ChatColor.translateAlternateColorCodes('&',  getConfig().getString("CheatingBan").replaceAll("%PLAYER%", target.getName()))));

            s.spigot().sendMessage(cheating);


            //RIFIUTO SS
            TextComponent refusal = new TextComponent(ChatColor.translateAlternateColorCodes('&', getConfig().getString("RefusalChat")));
            refusal.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&',  getConfig().getString("RefusalHover"))).create()));
            refusal.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ss " + target.getName()));
            // As with the cheating line, the later click event is the one kept, so a click runs
            // the RefusalBan command.
            refusal.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + ChatColor.translateAlternateColorCodes('&',  getConfig().getString("RefusalBan").replaceAll("%PLAYER%", target.getName()))));


            s.spigot().sendMessage(refusal);


            //AMMETTO DI COMBATTERE
            TextComponent admited = new TextComponent(ChatColor.translateAlternateColorCodes('&', getConfig().getString("AdmittedChat")));
            admited.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&',  getConfig().getString("AdmittedHover"))).create()));
            admited.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ss " + target.getName()));
            // Again the later call wins, so a click runs the AdmittedBan command with the target's
            // name filled in.
            admited.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + ChatColor.translateAlternateColorCodes('&',  getConfig().getString("AdmittedBan").replaceAll("%PLAYER%", target.getName()))));


            s.spigot().sendMessage(admited);

            TextComponent clean = new TextComponent(ChatColor.translateAlternateColorCodes('&', getConfig().getString("CleanChat")));
            clean.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&',  getConfig().getString("CleanHover"))).create()));
            clean.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + ChatColor.translateAlternateColorCodes('&',  getConfig().getString("MsgMessageClean").replaceAll("%PLAYER%", target.getName()))));
            // Here the order is reversed: this call replaces the MsgMessageClean command set
            // above, so a click runs /control with the target's name.
            clean.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/control " + target.getName()));

            s.spigot().sendMessage(clean);

            // Returns true after a freeze so that Bukkit shows no usage text.
            return true;
        }

        // Any other command routed here returns false, which makes Bukkit send that command's
        // usage text from plugin.yml.
        return false;
    }

}
